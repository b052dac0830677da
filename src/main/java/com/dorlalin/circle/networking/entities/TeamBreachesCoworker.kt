/*
 * Carries one coworker's email, optional full name and count, decoded from JSON by Moshi and
 * parcelled as string, string, int.
 */
package com.dorlalin.circle.networking.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamBreachesCoworker(
        @Json(name = "email")    val email: String,
        @Json(name = "fullName") val fullName: String?,
        @Json(name = "count")    val count: Int
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The order of these writes must match the reads in Creator.createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
        out.writeString(fullName)
        out.writeInt(count)
    }

    class Creator : Parcelable.Creator<TeamBreachesCoworker> {
        override fun createFromParcel(parcel: Parcel) = TeamBreachesCoworker(
                email    = parcel.readString()!!,
                fullName = parcel.readString(),
                count    = parcel.readInt()
        )

        override fun newArray(size: Int): Array<TeamBreachesCoworker?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamBreachesCoworker> = Creator()
    }
}
