/*
 * Turns a risk model's breaches, grouped by year, into timeline segments for display, newest year
 * first. run walks the year map, formats each breach's date with a locale-dependent pattern and
 * calls buildIconTitle twice per breach. The first call gives a headline that may carry a remote
 * icon URL, and the second, with includeLogo set, gives a local category icon. IconTitleData
 * carries the title and icon choice between the two.
 */
package app.tornerel

import android.content.Context
import app.chat.text.getLocale
import app.interactor.UseCase
import com.dorlalin.R
import com.dorlalin.core.entity.breach.BreachTimelineItem
import com.dorlalin.core.entity.breach.BreachesTimelineSegment
import com.dorlalin.core.entity.breach.JalreNex
import com.dorlalin.core.entity.breach.JalreNexCategory
import com.dorlalin.core.entity.onboarding.v2.BreachesRiskModel
import java.text.SimpleDateFormat
import java.util.Locale

class BreachesTimelineUseCase(private val context: Context) :
    UseCase<List<BreachesTimelineSegment>, BreachesRiskModel>() {
    /**
     * Years whose list is missing or empty produce no segment, so keys {2019, 2020, 2021} with
     * nothing under 2020 give the segments "2021" then "2019".
     */
    override suspend fun run(params: BreachesRiskModel): List<BreachesTimelineSegment> {
        val list = mutableListOf<BreachesTimelineSegment>()
        val years = params.breachesTimelineMap.keys.sortedDescending()
        val locale = getLocale(context.resources.configuration)
        // Only a locale equal to Locale.US puts the month first, as in "Mar 05 2021". Every other
        // locale, including other English ones, gets "05 Mar 2021".
        val pattern =
            if (locale == Locale.US) "MMM dd yyyy" else "dd MMM yyyy"
        val dateFormatter = SimpleDateFormat(pattern, locale)
        years
            .onEach { year ->
                val timelineItems = params.breachesTimelineMap[year] ?: listOf()
                if (timelineItems.isNotEmpty()) {
                    // Each item pairs a breach (first) with the value formatted as its date
                    // (second), and items keep their order within the year.
                    val items = timelineItems.map { item ->
                        val title =
                            buildIconTitle(item.first)
                        // Passing true skips the account-hacked branch, so this title and icon
                        // come from the breach's exposed data categories.
                        val titleFormatted =
                            buildIconTitle(item.first, true)
                        BreachTimelineItem(
                            title.iconUrl, title.icon, title.title,
                            dateFormatter.format(item.second), titleFormatted.title,
                            titleFormatted.icon ?: R.drawable.ic_timeline_default
                        )
                    }
                    list += BreachesTimelineSegment(
                        year.toString(), items

                    )
                }
            }
        return list
    }

    /**
     * The first match wins. A breach with a usable site and title gets the account-hacked headline
     * with its remote icon URL, unless includeLogo is set. Otherwise categories are checked in the
     * order passwords, passport, phone, home, name, email. A breach exposing both email and
     * passwords therefore gets the password title and key icon.
     */
    fun buildIconTitle(breach: JalreNex, includeLogo: Boolean = false): IconTitleData {
        val dataTypes = breach.userBreachDataTypes

        val name = when {
            // Both values are lowercased first, so "N/A", "NULL" and whitespace-only strings all
            // count as unusable.
            breach.site.lowercase().takeIf { !it.isBlank() && it != "n/a" && it != "null" } != null &&
                breach.title.lowercase()
                    .takeIf { !it.isBlank() && it != "n/a" && it != "null" } != null && !includeLogo -> IconTitleData(
                context.getString(R.string.risk_breaches_timeline_account_hacked, breach.title),
                null, breach.iconURL
            )


            dataTypes.any {
                it.category ==
                        JalreNexCategory.PASSWORDS
            } -> IconTitleData(
                context.getString(R.string.risk_breaches_password_exposed),
                R.drawable.ic_timeline_key,
                null
            )

            dataTypes.any {
                it.category ==
                        JalreNexCategory.PASSPORT
            } -> IconTitleData(
                context.getString(R.string.risk_breaches_passport_exposed),
                R.drawable.ic_timeline_default,
                null
            )

            dataTypes.any {
                it.category ==
                        JalreNexCategory.PHONE
            } -> IconTitleData(
                context.getString(R.string.risk_breaches_phone_number_exposed),
                R.drawable.ic_timeline_phone,
                null
            )

            dataTypes.any {
                it.category ==
                        JalreNexCategory.HOME
            } -> IconTitleData(
                context.getString(R.string.risk_breaches_address_exposed),
                R.drawable.ic_timeline_address,
                null
            )

            dataTypes.any {
                it.category ==
                        JalreNexCategory.NAME
            } -> IconTitleData(
                context.getString(R.string.risk_breaches_username_exposed),
                R.drawable.ic_timeline_default,
                null
            )

            dataTypes.any {
                it.category ==
                        JalreNexCategory.EMAIL
            } -> IconTitleData(
                context.getString(R.string.risk_breaches_email_exposed),
                R.drawable.ic_timeline_mail,
                null
            )

            else -> IconTitleData(
                context.getString(R.string.risk_breaches_timeline_account_hacked, breach.title),
                R.drawable.ic_timeline_default,
                null
            )
        }

        return name
    }

    data class IconTitleData(
        val title: String,
        val icon: Int?,
        val iconUrl: String?,
    )
}
