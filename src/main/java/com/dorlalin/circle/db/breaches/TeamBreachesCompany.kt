/*
 * Holds company-wide breach counts as eight non-null ints and parcels them as eight plain ints
 * with no presence flags. LocalTeamBreaches embeds this object by calling writeToParcel and
 * CREATOR directly, so this class's stream sits inline inside the outer record's stream. equals
 * and hashCode cover all eight fields.
 */
package com.dorlalin.circle.db.breaches

import android.os.Parcel
import android.os.Parcelable

data class TeamBreachesCompany(
    val breachCount: Int,
    val passwords: Int,
    val addresses: Int,
    val creditCards: Int,
    val driversLicenses: Int,
    val emails: Int,
    val ssn: Int,
    val phones: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamBreachesCompany> = object : Parcelable.Creator<TeamBreachesCompany> {
            // Reads the ints in the order writeToParcel wrote them. All fields share one type, so
            // a reordering on either side would not fail; it would silently move values into the
            // wrong fields.
            override fun createFromParcel(parcel: Parcel) =
                TeamBreachesCompany(
                    breachCount = parcel.readInt(),
                    passwords = parcel.readInt(),
                    addresses = parcel.readInt(),
                    creditCards = parcel.readInt(),
                    driversLicenses = parcel.readInt(),
                    emails = parcel.readInt(),
                    ssn = parcel.readInt(),
                    phones = parcel.readInt()
                )

            override fun newArray(size: Int): Array<TeamBreachesCompany?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun toString() =
        "TeamBreachesCompany(breachCount=$breachCount, passwords=$passwords, addresses=$addresses, creditCards=$creditCards, driversLicenses=$driversLicenses, emails=$emails, ssn=$ssn, phones=$phones)"

    /**
     * Int arithmetic wraps around. Example: with breachCount 1 and every other field 0, the result
     * is 31^7 = 27512614111, which wraps to 1742810335.
     */
    override fun hashCode(): Int {
        var result = breachCount.hashCode()
        result = 31 * result + passwords.hashCode()
        result = 31 * result + addresses.hashCode()
        result = 31 * result + creditCards.hashCode()
        result = 31 * result + driversLicenses.hashCode()
        result = 31 * result + emails.hashCode()
        result = 31 * result + ssn.hashCode()
        result = 31 * result + phones.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Identity returns early; after that, the first differing field in declaration order decides
     * false.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is TeamBreachesCompany -> false
            breachCount != other.breachCount -> false
            passwords != other.passwords -> false
            addresses != other.addresses -> false
            creditCards != other.creditCards -> false
            driversLicenses != other.driversLicenses -> false
            emails != other.emails -> false
            ssn != other.ssn -> false
            phones != other.phones -> false
            else -> true
        }
    }

    /**
     * This write order must match createFromParcel one for one: breachCount, passwords, addresses,
     * creditCards, driversLicenses, emails, ssn, phones.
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
}
