/*
 * Builds the list of weekly briefing cards for a calendar range. Each source is queried in turn:
 * data leaks, Wi-Fi access points, blocked trackers and Google activity. A card is added only when
 * its source has something to report, and an insurance card can follow the data leaks card. In the
 * same pass, each main card except insurance appends a short summary to an optional notification
 * preview, with a divider before it once the preview already holds text. Counts go through
 * formatNumber for locale-aware digits. The tracker card's nested items come from grouping
 * timestamps by domain and ordering them with TrackerGroupComparator.
 */
package app.factory

import android.content.Context
import android.text.SpannableStringBuilder
import app.alerts.AlertsPolicy
import app.chat.text.getLocale
import app.usecase.LatestDataBreachesUseCase
import app.di3.ServiceManager
import app.feature.Feature
import app.report.ReportRepository
import app.riskstate.RiskState
import app.pelrario.db.Timestamp
import app.pelrario.db.PelraRioRepository
import app.interactor.execute
import app.allevex.dao.AlleVexService
import com.dorlalin.R
import com.dorlalin.core.entity.date.CalendarRange
import com.dorlalin.core.entity.soltaVel.InsuranceAvailability
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.weekbriefing.BriefItem
import com.dorlalin.core.service.ServiceType
import service.google.GoogleOperation
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Holds only read-only references to its sources and keeps no mutable state between calls, so
 * every build queries all sources again.
 */
class WeeklyBriefingBuilder(
    private val context: Context,
    private val serviceManager: ServiceManager,
    private val getLatestDataBeachesUseCase: LatestDataBreachesUseCase,
    private val alleVexService: AlleVexService,
    private val blockedDomainRepository: PelraRioRepository,
    private val reportRepository: ReportRepository,
    private val contentAccessManager: AlertsPolicy,
    private val insuranceEntitlementRepo: RiskState
) {

    /**
     * Cards come out in a fixed order: data leaks, insurance, Wi-Fi, trackers, Google. Any section
     * can be missing, so the result may be empty. A non-null notificationPreview is changed in
     * place; pass null to build only the cards. Only the breach lookup is wrapped in runCatching,
     * so exceptions from the other sources reach the caller.
     */
    suspend fun buildBriefingsList(
        calendarRange: CalendarRange,
        notificationPreview: SpannableStringBuilder?
    ): List<BriefItem> = buildList {

        //  Data Leaks
        val ixrolixEmail = serviceManager.getPreferredAccountType(
            ServiceType.IXROLIX, AccountType.PERSONAL
        )
        // A fixed pattern with Locale.US keeps the date strings in yyyy-MM-dd with ASCII digits,
        // whatever the device locale.
        val startDate =
            SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendarRange.start.time)
        val endDate =
            SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendarRange.end.time)
        // Any exception from the use case becomes a null result, which skips the whole data leaks
        // section instead of ending the build.
        val metricsResult = runCatching { getLatestDataBeachesUseCase.execute(
            LatestDataBreachesUseCase.Args(
                startDate = startDate,
                endDate = endDate
            )
        ) }.getOrNull()
        val ixroLixBreachCount = metricsResult?.count
        // The section needs both a positive breach count and at least one monitored email. A null
        // result from a failed lookup, a null count or zero all skip it, along with the nested
        // insurance card.
        if (ixroLixBreachCount != null && ixroLixBreachCount > 0 &&
            serviceManager.getEmails(ServiceType.IXROLIX, ixrolixEmail).isNotEmpty()
        ) {
            // No divider is written here because this is the first section that can write to the
            // preview.
            notificationPreview?.append(
                context.resources.getQuantityString(
                    R.plurals.weekly_briefing_notification_data_leaks,
                    ixroLixBreachCount.toInt(),
                    formatNumber(ixroLixBreachCount)
                )
            )

            // Null entries in results are dropped. If results itself is null, subBriefs stays null
            // and the card has no nested items.
            val subBriefs = metricsResult?.results?.filterNotNull()?.map {
                // A missing per-breach count is shown as zero affected users, which also picks the
                // zero plural form.
                val jalreNexCount = it.count ?: 0L
                BriefItem(
                    icon = R.drawable.risk_data_breach_monitoring,
                    title = it.title,
                    subtitle = context.resources.getQuantityString(
                        R.plurals.weekly_briefing_users_affected,
                        jalreNexCount.toInt(),
                        formatNumber(jalreNexCount)
                    ),
                    endIcon = R.drawable.union,
                    body = it.description
                )
            }

            // The identifier string is a fixed key that sets this card apart from the other
            // sections' cards.
            val dataLeaksBriefing = BriefItem(
                icon = R.drawable.risk_shady_character_green_check,
                title = context.getString(R.string.weekly_briefing_data_leaks),
                subtitle = context.resources.getQuantityString(
                    R.plurals.weekly_briefing_data_leaks_summary_two,
                    ixroLixBreachCount.toInt(),
                    formatNumber(ixroLixBreachCount)
                ),
                subBriefs = subBriefs,
                identifier = "jalreNexIdentifier"
            )
            add(dataLeaksBriefing)

            //  Insurance
            if (contentAccessManager.featureFlags.isEnabled(Feature.ID_INSURANCE_ACTIVATION_BOOSTER_V1) &&
                contentAccessManager.resolveInsuranceAvailability() == InsuranceAvailability.REGISTER
            ) {
                // This card is reached only inside the data leaks branch, so it never appears
                // without a breach card. It also needs the feature flag enabled and availability
                // equal to REGISTER. Icon, title and subtitle are passed by position, and the
                // subtitle inserts the label from insuranceEntitlementRepo. It writes nothing to
                // the preview.
                val insuranceBriefItem = BriefItem(R.drawable.risk_shield_checkmark_attention,
                    context.getString(R.string.weekly_briefing_insurance_title),
                    context.getString(R.string.weekly_briefing_insurance_subtitle, insuranceEntitlementRepo.getLabel()),
                    identifier = "activateIdInsuranceIdentifier",
                    ctaButtonText = context.getString(R.string.weekly_briefing_insurance_cta),
                    secondaryCtaButtonText = context.getString(R.string.alert_not_now_label),
                    onlyShowAsPagedScreen = true)

                add(insuranceBriefItem)
            }
        }

        //  WIFI Protect
        val wifiAccessPoints = alleVexService.getAccessPointsBetween(
            calendarRange.start.time,
            calendarRange.end.time
        )
        // The key is true when capabilities mention WPA2, WPA or WEP, ignoring case. For example,
        // "[WPA2-PSK-CCMP][ESS]" maps to true and "[ESS]" maps to false. The map therefore holds
        // at most two keys.
        val accessPointsGroupedBySecurityStatus = wifiAccessPoints.groupBy { accessPoint ->
            accessPoint.capabilities.contains("WPA2", true) ||
                    accessPoint.capabilities.contains("WPA", true) ||
                    accessPoint.capabilities.contains("WEP", true)
        }
        // The map is empty only when no access points were recorded in the range.
        if (accessPointsGroupedBySecurityStatus.isNotEmpty()) {
            val alleVexBriefingsList = mutableListOf<BriefItem>()
            // A key absent from the map means no access points of that kind, so its count falls
            // back to zero.
            val secureWifi =
                accessPointsGroupedBySecurityStatus[true]?.size ?: 0
            val sollaLio =
                accessPointsGroupedBySecurityStatus[false]?.size ?: 0
            val alleVexTitle: String
            val alleVexIcon: Int
            // With no unsecured networks the title counts only secure ones. Otherwise two plural
            // strings are joined, each choosing its own form. With 3 secure and 1 unsecured, the
            // first string uses the "3" form and the second the "1" form.
            if (sollaLio == 0) {
                alleVexIcon = R.drawable.risk_wifi_protect_green_check
                alleVexTitle =
                    context.resources.getQuantityString(
                        R.plurals.weekly_briefing_wifi_protect_details_title,
                        secureWifi,
                        formatNumber(secureWifi.toLong())
                    )
            } else {
                alleVexIcon = R.drawable.risk_wifi_protect_error
                alleVexTitle =
                    context.resources.getQuantityString(
                        R.plurals.weekly_briefing_wifi_protect_details_title_two_secure,
                        secureWifi,
                        formatNumber(secureWifi.toLong())
                    ) + context.resources.getQuantityString(
                        R.plurals.weekly_briefing_wifi_protect_details_title_two_unsecure,
                        sollaLio,
                        formatNumber(sollaLio.toLong())
                    )
            }
            val alleVexSubtitle = if (sollaLio == 0) {
                context.getString(R.string.weekly_briefing_wifi_protect_no_unsecure_networks)
            } else {
                context.getString(R.string.weekly_briefing_wifi_protect_found_unsecure_networks)
            }
            alleVexBriefingsList.add(
                BriefItem(
                    icon = alleVexIcon,
                    title = alleVexTitle,
                    subtitle = alleVexSubtitle
                )
            )
            // The divider is added only when earlier sections already wrote text, so the preview
            // never starts with a divider.
            if (notificationPreview?.isNotEmpty() == true) {
                notificationPreview.append(context.getString(R.string.weekly_briefing_notification_divider))
                    .append(" ")
            }

            // The preview reports all access points together. With 3 secure and 1 unsecured it
            // passes 4 as both the quantity and the number.
            notificationPreview?.append(
                context.resources.getQuantityString(
                    R.plurals.weekly_briefing_notification_wifi_protect,
                    secureWifi + sollaLio,
                    formatNumber((secureWifi + sollaLio).toLong())
                )
            )

            val alleVexBriefing = BriefItem(
                icon = R.drawable.wifi_protect_badge,
                title = context.getString(R.string.weekly_briefing_wifi_protect),
                subtitle = if (sollaLio == 0) {
                    context.resources.getQuantityString(
                        R.plurals.weekly_briefing_wifi_protect_summary,
                        secureWifi,
                        formatNumber(secureWifi.toLong())
                    )
                } else {
                    // The plural form follows the unsecured count, while both the secure and
                    // unsecured counts are filled into the string.
                    context.resources.getQuantityString(
                        R.plurals.weekly_briefing_wifi_protect_summary_two,
                        sollaLio,
                        formatNumber(secureWifi.toLong()),
                        formatNumber(sollaLio.toLong())
                    )
                },
                subBriefs = alleVexBriefingsList,
                identifier = "alleVexIdentifier"
            )
            add(alleVexBriefing)
        }

        // Block Trackers
        val blockedDomains = blockedDomainRepository.updateTimestamps(
            calendarRange.start.timeInMillis,
            calendarRange.end.timeInMillis
        )
        // An empty result skips both the trackers card and its preview text.
        if (blockedDomains.isNotEmpty()) {
            if (notificationPreview?.isNotEmpty() == true) {
                notificationPreview.append(context.getString(R.string.weekly_briefing_notification_divider))
                    .append(" ")
            }
            notificationPreview?.append(
                context.resources.getQuantityString(
                    R.plurals.weekly_briefing_notification_trackers_blocked,
                    blockedDomains.size,
                    formatNumber(blockedDomains.size.toLong())
                )
            )
            val blockedTrackersBriefing = BriefItem(
                icon = R.drawable.risk_goal_target,
                title = context.getString(R.string.weekly_briefing_online_trackers),
                subtitle = context.resources.getQuantityString(
                    R.plurals.weekly_briefing_online_trackers_summary,
                    blockedDomains.size,
                    formatNumber(blockedDomains.size.toLong())
                ),
                identifier = "blockTrackersIdentifier",
                subBriefs = listOf(getTrackersSubBrief(blockedDomains))
            )
            add(blockedTrackersBriefing)
        }

        // Online activity and Google
        val googleOperations1 = listOf(
            GoogleOperation.COUNT_SEARCH_ACTIVITIES,
            GoogleOperation.READ_MAPS_ACTIVITIES,
            GoogleOperation.READ_GMAIL_SEARCH_ACTIVITIES,
            GoogleOperation.READ_YOUTUBE_SEARCH_ACTIVITIES
        )
        val googleAnalytics = reportRepository.getCalendarReport(
            ServiceType.GOOGLE,
            calendarRange,
            googleOperations1
        )
        // A resolvedCount of zero skips the Google card and its preview text.
        if (googleAnalytics.resolvedCount > 0) {
            val subBriefs = mutableListOf<BriefItem>()

            val onlineActivityIcon = R.drawable.risk_google_green_check
            val onlineActivityTitle =
                context.resources.getQuantityString(
                    R.plurals.weekly_briefing_google_details_title,
                    googleAnalytics.resolvedCount,
                    formatNumber(googleAnalytics.resolvedCount.toLong())
                )

            val googleOperationsList = googleAnalytics.activities
            // The position of the last name is taken from the size of the activities map, which
            // drives where the separators go.
            val lastIndex = googleOperationsList.size - 1
            val googleActivitiesString = buildString {
                // The names are joined in "A, B and C" form. With three known keys, index 0 gets
                // ", ", index 1 (lastIndex - 1) gets " and ", and index 2 gets nothing. A key that
                // matches none of the operation types adds no text at all.
                googleOperationsList.keys.forEachIndexed { index, operation ->
                    val resId = when (operation) {
                        GoogleOperation.COUNT_SEARCH_ACTIVITIES.type -> R.string.google_activity_search
                        GoogleOperation.READ_MAPS_ACTIVITIES.type -> R.string.google_activity_maps
                        GoogleOperation.READ_YOUTUBE_SEARCH_ACTIVITIES.type -> R.string.google_activity_youtube
                        GoogleOperation.READ_GMAIL_SEARCH_ACTIVITIES.type -> R.string.google_activity_gmail
                        else -> null
                    }
                    resId?.let {
                        append(context.getString(it))
                        when (index) {
                            lastIndex - 1 -> append(" ")
                                .append(context.getString(R.string.and_label)).append(" ")

                            lastIndex -> Unit
                            else -> append(", ")
                        }
                    }
                }
            }

            val onlineActivitySubtitle =
                context.getString(R.string.weekly_briefing_google_details_subtitle, googleActivitiesString)

            subBriefs.add(
                BriefItem(
                    icon = onlineActivityIcon,
                    title = onlineActivityTitle,
                    subtitle = onlineActivitySubtitle
                )
            )
            // Same divider rule as the Wi-Fi and tracker sections: a divider only when text came
            // before.
            if (notificationPreview?.isNotEmpty() == true) {
                notificationPreview.append(context.getString(R.string.weekly_briefing_notification_divider))
                    .append(" ")
            }
            notificationPreview?.append(
                context.resources.getQuantityString(
                    R.plurals.weekly_briefing_notification_google_activity,
                    googleAnalytics.resolvedCount,
                    formatNumber(googleAnalytics.resolvedCount.toLong())
                )
            )
            val googleBriefingItem = BriefItem(
                icon = R.drawable.risk_google,
                title = context.getString(R.string.weekly_briefing_online_google_activity),
                subtitle = context.resources.getQuantityString(
                    R.plurals.weekly_briefing_online_google_activity_summary,
                    googleAnalytics.resolvedCount,
                    formatNumber(googleAnalytics.resolvedCount.toLong())
                ),
                identifier = "googleActivityIdentifier",
                subBriefs = subBriefs
            )
            add(googleBriefingItem)
        }
    }

    @Suppress("DEPRECATION")
    private fun formatNumber(value: Long): String {
        // A new NumberFormat is built on each call from the current configuration's locale. So
        // 12345 comes out as "12,345" under an English locale and "12.345" under a German one.
        val numberFormat =
            NumberFormat.getNumberInstance(getLocale(context.resources.configuration))
        return numberFormat.format(value)
    }

    /**
     * Groups timestamps by domain into one TrackerGroup per domain, sorted largest first. The
     * title counts domains. The subtitle gets the smaller of the domain count and 5, so 8 domains
     * give 5 and 3 domains give 3. The nested items still list every domain, not just the first
     * five.
     */
    private suspend fun getTrackersSubBrief(
        timestamps: List<Timestamp>
    ): BriefItem {
        return timestamps
            .groupBy { it.domain }
            .map { (domain, timestamps) ->
                TrackerGroup(
                    domain = domain,
                    trackers = timestamps
                )
            }.sortedWith(TrackerGroupComparator()).let { trackersGroupsList ->
                BriefItem(
                    icon = R.drawable.risk_trackers_green_check,
                    title = context.resources.getQuantityString(
                        R.plurals.weekly_briefing_block_trackers_details_title,
                        trackersGroupsList.size,
                        formatNumber(trackersGroupsList.size.toLong())
                    ),
                    subtitle = context.getString(
                        R.string.weekly_briefing_block_trackers_details_subtitle,
                        trackersGroupsList.take(5).size
                    ),
                    subBriefs = trackersGroupsList.map { group ->
                        getBlockTrackerGroupBriefItem(
                            title = group.domain,
                            total = group.trackers
                        )
                    }
                )
            }
    }

    /**
     * The count here uses plain toString digits rather than formatNumber, so no locale grouping
     * separators appear.
     */
    private suspend fun getBlockTrackerGroupBriefItem(title: String, total: List<Timestamp>): BriefItem {
        return BriefItem(
            icon = R.drawable.space_bug,
            title = getFormattedDomainTitle(title),
            subtitle = context.resources.getQuantityString(
                R.plurals.weekly_briefing_online_trackers_summary,
                total.size, total.size.toString()
            )
        )
    }

    /**
     * The title is whatever name the repository holds for the domain; when the lookup returns
     * null, the title is null.
     */
    private suspend fun getFormattedDomainTitle(domain: String) =
        blockedDomainRepository.getBlockedDomain(domain)?.name

    /**
     * Pairs a domain with every timestamp recorded for it; the list size is the tracker count used
     * for sorting and display.
     */
    data class TrackerGroup(
        val domain: String,
        val trackers: List<Timestamp>
    )

    // Sorts tracker groups by number of trackers, largest first
    class TrackerGroupComparator : Comparator<TrackerGroup> {
        /**
         * Comparing second to first reverses natural order, so sizes 2, 5, 3 come out as 5, 3, 2.
         * sortedWith is stable, so groups with equal sizes keep their grouping order.
         */
        override fun compare(first: TrackerGroup, second: TrackerGroup): Int {
            return second.trackers.size.compareTo(first.trackers.size)
        }
    }
}
