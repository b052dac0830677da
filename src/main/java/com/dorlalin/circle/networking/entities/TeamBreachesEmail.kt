/*
 * Carries per-category breach counts for one team email, filled from JSON by its Moshi adapter and
 * moved between Android components as a Parcelable. writeToParcel and Creator.createFromParcel
 * must agree field by field and in the same order, because a Parcel holds only the raw ints.
 * Adding, removing or reordering a property means changing both in step.
 */
package com.dorlalin.circle.networking.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamBreachesEmail(
    @Json(name = "breachCount") val breachCount: Int?,
    @Json(name = "passwords") val passwords: Int,
    @Json(name = "emails") val emails: Int?,
    @Json(name = "creditCards") val creditCards: Int?,
    @Json(name = "driversLicenses") val driversLicenses: Int?,
    @Json(name = "phones") val phones: Int?,
    @Json(name = "ssn") val ssn: Int?,
    @Json(name = "addresses") val addresses: Int?,
) : Parcelable {

    /**
     * Returns 0 because the parcel carries only ints and no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * passwords is written as a plain int; each nullable count as a 0/1 presence flag and its value.
     * The Creator below reads them back in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        writeNullableInt(out, breachCount)
        out.writeInt(passwords)
        writeNullableInt(out, emails)
        writeNullableInt(out, creditCards)
        writeNullableInt(out, driversLicenses)
        writeNullableInt(out, phones)
        writeNullableInt(out, ssn)
        writeNullableInt(out, addresses)
    }

    /**
     * A null takes one int slot and a value takes two: emails = 5 writes 1 then 5, while emails =
     * null writes just 0.
     */
    private fun writeNullableInt(out: Parcel, value: Int?) {
        if (value == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(value)
        }
    }

    class Creator : Parcelable.Creator<TeamBreachesEmail> {
        /**
         * Only a flag of 0 means null; any other flag makes it read the next int as the value.
         */
        private fun Parcel.readNullableInt(): Int? = if (readInt() == 0) null else readInt()

        override fun createFromParcel(parcel: Parcel) = TeamBreachesEmail(
                breachCount     = parcel.readNullableInt(),
                passwords       = parcel.readInt(),
                emails          = parcel.readNullableInt(),
                creditCards     = parcel.readNullableInt(),
                driversLicenses = parcel.readNullableInt(),
                phones          = parcel.readNullableInt(),
                ssn             = parcel.readNullableInt(),
                addresses       = parcel.readNullableInt()
        )

        override fun newArray(size: Int): Array<TeamBreachesEmail?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamBreachesEmail> = Creator()
    }
}
