/*
 * Carries one team-breach summary, read from JSON through Moshi and passed between Android
 * components as a Parcelable. writeToParcel flattens the scalar fields, then has the nested email
 * and company objects write themselves, then writes the optional coworker list.
 * Creator.createFromParcel reads the same sequence back in the same order, so any field added to
 * one side must be added at the same position in the other.
 */
package com.dorlalin.circle.networking.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamBreaches(
        @Json(name = "verifiedEmail")      val verifiedEmail: Boolean,
        @Json(name = "latestBreachDate")   val latestBreachDate: String?,
        @Json(name = "emailProvider")      val emailProvider: String?,
        @Json(name = "email")              val email: TeamBreachesEmail,
        @Json(name = "company")            val company: TeamBreachesCompany,
        @Json(name = "coworkers")          val coworkers: List<TeamBreachesCoworker>?,
        @Json(name = "breachCoworkerCount") val breachCoworkerCount: Int
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Each write here is paired one-to-one with a read in createFromParcel, because Parcel values
     * carry no names and are only matched by their position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Parcel has no boolean write here, so true is stored as 1 and false as 0, and the read
        // side maps any non-zero value back to true.
        out.writeInt(if (verifiedEmail) 1 else 0)
        out.writeString(latestBreachDate)
        out.writeString(emailProvider)
        email.writeToParcel(out, flags)
        company.writeToParcel(out, flags)
        // A leading 0/1 marks whether the coworker list is present
        if (coworkers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size goes before the elements so the reader knows how many coworkers to rebuild.
            // An empty list writes 1 then 0 and comes back as an empty list, not null.
            out.writeInt(coworkers.size)
            for (c in coworkers) c.writeToParcel(out, flags)
        }
        out.writeInt(breachCoworkerCount)
    }

    class Creator : Parcelable.Creator<TeamBreaches> {
        override fun createFromParcel(parcel: Parcel): TeamBreaches {
            val verifiedEmail = parcel.readInt() != 0
            val latestBreachDate = parcel.readString()
            val emailProvider = parcel.readString()
            val email = TeamBreachesEmail.CREATOR.createFromParcel(parcel)
            val company = TeamBreachesCompany.CREATOR.createFromParcel(parcel)
            // Example: two coworkers give the ints 1 and 2, followed by both coworkers' fields. A
            // leading 0 yields null and reads no size.
            val coworkers = if (parcel.readInt() == 0) null else {
                val n = parcel.readInt()
                ArrayList<TeamBreachesCoworker>(n).also { list ->
                    repeat(n) { list.add(TeamBreachesCoworker.CREATOR.createFromParcel(parcel)) }
                }
            }
            val breachCoworkerCount = parcel.readInt()
            return TeamBreaches(verifiedEmail, latestBreachDate, emailProvider, email, company, coworkers, breachCoworkerCount)
        }

        override fun newArray(size: Int): Array<TeamBreaches?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamBreaches> = Creator()
    }
}
