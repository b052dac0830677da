/*
 * Holds breach counts for one email. passwords is always present, and the other seven counts may
 * be null. Because a Parcel int cannot hold null, writeToParcel tags each nullable count with a
 * flag. createFromParcel reads that flag to decide whether a value follows, so both methods must
 * keep the same field order and the same tagging. equals and hashCode treat null as a distinct
 * value.
 */
package com.dorlalin.circle.db.breaches

import android.os.Parcel
import android.os.Parcelable

data class TeamBreachesEmail(
    val breachCount: Int?,
    val passwords: Int,
    val addresses: Int?,
    val emails: Int?,
    val creditCards: Int?,
    val driversLicenses: Int?,
    val phones: Int?,
    val ssn: Int?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamBreachesEmail> = object : Parcelable.Creator<TeamBreachesEmail> {
            // Each nullable field reads its flag first and reads a value only when the flag is
            // nonzero. Example: breachCount null and passwords 5 are written as 0,5, which reads
            // as null and then 5. breachCount 3 and passwords 5 are written as 1,3,5, which reads
            // as 3 and then 5. If one side skips a flag, every later field shifts.
            override fun createFromParcel(parcel: Parcel) =
                TeamBreachesEmail(
                    breachCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    passwords = parcel.readInt(),
                    addresses = if (parcel.readInt() == 0) null else parcel.readInt(),
                    emails = if (parcel.readInt() == 0) null else parcel.readInt(),
                    creditCards = if (parcel.readInt() == 0) null else parcel.readInt(),
                    driversLicenses = if (parcel.readInt() == 0) null else parcel.readInt(),
                    phones = if (parcel.readInt() == 0) null else parcel.readInt(),
                    ssn = if (parcel.readInt() == 0) null else parcel.readInt(),
                )

            // Returns an all-null array of the requested size, as Parcelable.Creator requires, for
            // the platform to fill.
            override fun newArray(size: Int): Array<TeamBreachesEmail?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun toString() =
        "TeamBreachesEmail(breachCount=$breachCount, passwords=$passwords, addresses=$addresses, emails=$emails, creditCards=$creditCards, driversLicenses=$driversLicenses, phones=$phones, ssn=$ssn)"

    /**
     * Null and zero both add 0 here, so a null count and a 0 count hash the same, while equals
     * still tells them apart.
     */
    override fun hashCode(): Int {
        var result = breachCount?.hashCode() ?: 0
        result = 31 * result + passwords.hashCode()
        result = 31 * result + (addresses?.hashCode() ?: 0)
        result = 31 * result + (emails?.hashCode() ?: 0)
        result = 31 * result + (creditCards?.hashCode() ?: 0)
        result = 31 * result + (driversLicenses?.hashCode() ?: 0)
        result = 31 * result + (phones?.hashCode() ?: 0)
        result = 31 * result + (ssn?.hashCode() ?: 0)
        return result
    }

    // Each nullable value is written as a presence flag (0 or 1), followed by the value when present.
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (breachCount == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(breachCount)
        }
        // passwords is non-nullable, so it is written bare, with no flag, and createFromParcel
        // reads it the same way.
        out.writeInt(passwords)
        if (addresses == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(addresses)
        }
        if (emails == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(emails)
        }
        if (creditCards == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(creditCards)
        }
        if (driversLicenses == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(driversLicenses)
        }
        if (phones == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(phones)
        }
        if (ssn == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(ssn)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every field, with null equal only to null. An object with breachCount null differs
     * from one with breachCount 0.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is TeamBreachesEmail -> false
            breachCount != other.breachCount -> false
            passwords != other.passwords -> false
            addresses != other.addresses -> false
            emails != other.emails -> false
            creditCards != other.creditCards -> false
            driversLicenses != other.driversLicenses -> false
            phones != other.phones -> false
            ssn != other.ssn -> false
            else -> true
        }
    }
}
