/*
 * Describes one coworker as an email, an optional full name and a count. It can move through
 * Parcels or be rendered as a JSON string with toJSON. Parcel reads follow the write order of
 * string, string, int.
 */
package com.dorlalin.circle.db.breaches

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import org.json.JSONObject

@Keep
data class TeamBreachesCoworker(
    val email: String,

    val fullName: String?,

    val count: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamBreachesCoworker> = object : Parcelable.Creator<TeamBreachesCoworker> {
            override fun createFromParcel(parcel: Parcel) =
                TeamBreachesCoworker(
                    email = parcel.readString()!!,
                    fullName = parcel.readString(),
                    count = parcel.readInt()
                )

            override fun newArray(size: Int): Array<TeamBreachesCoworker?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun toString() =
        "TeamBreachesCoworker(email=$email, fullName=$fullName, count=$count)"

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is TeamBreachesCoworker -> false
            email != other.email -> false
            fullName != other.fullName -> false
            count != other.count -> false
            else -> true
        }
    }

    /**
     * Example: email "a" (hash 97), fullName null and count 2 give 97*31 = 3007, then 3007*31 + 2
     * = 93219.
     */
    override fun hashCode(): Int {
        var result = email.hashCode()
        result = 31 * result + (fullName?.hashCode() ?: 0)
        result = 31 * result + count.hashCode()
        return result
    }

    /**
     * org.json drops a key when it is put with a null value, so a null fullName leaves fullName
     * out of the output rather than writing null.
     */
    fun toJSON(): String {
        return JSONObject().also {
            it.put("email", email)
            it.put("fullName", fullName)
            it.put("count", count)
        }.toString()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
        out.writeString(fullName)
        out.writeInt(count)
    }
}
