/*
 * Holds one stored team breaches record and carries it between Android components as a Parcelable.
 * The record combines an id, an email-verified flag, two optional strings, a TeamBreachesEmail, a
 * TeamBreachesCompany and a coworker count. writeToParcel writes every field, including both
 * nested objects, into one flat stream. CREATOR.createFromParcel reads them back in exactly the
 * same order.
 */
package com.dorlalin.circle.db.breaches

import android.os.Parcel
import android.os.Parcelable

data class LocalTeamBreaches(
    val id: Long,

    val verifiedEmail: Boolean,

    val latestBreachDate: String?,

    val emailProvider: String?,

    val email: TeamBreachesEmail,

    val company: TeamBreachesCompany,

    val breachCoworkerCount: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalTeamBreaches> = object : Parcelable.Creator<LocalTeamBreaches> {
            override fun createFromParcel(parcel: Parcel) =
                LocalTeamBreaches(
                    id = parcel.readLong(),
                    verifiedEmail = parcel.readInt() != 0,
                    latestBreachDate = parcel.readString(),
                    emailProvider = parcel.readString(),
                    email = TeamBreachesEmail.CREATOR.createFromParcel(parcel),
                    company = TeamBreachesCompany.CREATOR.createFromParcel(parcel),
                    breachCoworkerCount = parcel.readInt(),
                )

            override fun newArray(size: Int): Array<LocalTeamBreaches?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun toString() = "LocalTeamBreaches(id=$id, verifiedEmail=$verifiedEmail, latestBreachDate=$latestBreachDate, emailProvider=$emailProvider, email=$email, company=$company, breachCoworkerCount=$breachCoworkerCount)"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Checks the same seven fields that hashCode combines, so equal records always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is LocalTeamBreaches -> false
            id != other.id -> false
            verifiedEmail != other.verifiedEmail -> false
            latestBreachDate != other.latestBreachDate -> false
            emailProvider != other.emailProvider -> false
            email != other.email -> false
            company != other.company -> false
            breachCoworkerCount != other.breachCoworkerCount -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // The flag contributes 1 or 0 to the hash.
        result = 31 * result + (if (verifiedEmail) 1 else 0)
        result = 31 * result + (latestBreachDate?.hashCode() ?: 0)
        result = 31 * result + (emailProvider?.hashCode() ?: 0)
        result = 31 * result + email.hashCode()
        result = 31 * result + company.hashCode()
        result = 31 * result + breachCoworkerCount.hashCode()
        return result
    }

    /**
     * This order defines the parcel layout: long, int, string, string, the email block, the
     * company block, then int. Any change here must be mirrored in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(if (verifiedEmail) 1 else 0)
        out.writeString(latestBreachDate)
        out.writeString(emailProvider)
        email.writeToParcel(out, flags)
        company.writeToParcel(out, flags)
        out.writeInt(breachCoworkerCount)
    }
}
