/*
 * Holds per-company breach counts as eight ints, decoded from JSON by Moshi and parcelled as eight
 * plain ints. writeToParcel writes the fields in declaration order, and Creator reads them back in
 * that same order.
 */
package com.dorlalin.circle.networking.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamBreachesCompany(
        @Json(name = "breachCount")     val breachCount: Int,
        @Json(name = "passwords")       val passwords: Int,
        @Json(name = "addresses")       val addresses: Int,
        @Json(name = "creditCards")     val creditCards: Int,
        @Json(name = "driversLicenses") val driversLicenses: Int,
        @Json(name = "emails")          val emails: Int,
        @Json(name = "ssn")             val ssn: Int,
        @Json(name = "phones")          val phones: Int
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The order breachCount, passwords, addresses, creditCards, driversLicenses, emails, ssn,
     * phones must stay identical to the reads in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(breachCount)
        out.writeInt(passwords)
        out.writeInt(addresses)
        out.writeInt(creditCards)
        out.writeInt(driversLicenses)
        out.writeInt(emails)
        out.writeInt(ssn)
        out.writeInt(phones)
    }

    class Creator : Parcelable.Creator<TeamBreachesCompany> {
        /**
         * Kotlin evaluates named arguments in the order they are written, so each readInt here
         * consumes the value written for the same field.
         */
        override fun createFromParcel(parcel: Parcel) = TeamBreachesCompany(
                breachCount     = parcel.readInt(),
                passwords       = parcel.readInt(),
                addresses       = parcel.readInt(),
                creditCards     = parcel.readInt(),
                driversLicenses = parcel.readInt(),
                emails          = parcel.readInt(),
                ssn             = parcel.readInt(),
                phones          = parcel.readInt()
        )

        override fun newArray(size: Int): Array<TeamBreachesCompany?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Static CREATOR field required by Android's Parcelable lookup.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TeamBreachesCompany> = Creator()
    }
}
