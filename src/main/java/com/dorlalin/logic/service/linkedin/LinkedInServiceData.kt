/*
 * Builds the LinkedIn card items: alert cards, recent-activity cards, the protection summary card
 * and the protect-app model. Each builder takes a ServiceProtectionInfo, branches on its
 * connection state or walks its activities and weekly reports, and turns counts and timestamps
 * into localized strings and plurals. ResolveGroupMapper folds per-group resolve stats, and
 * LastEntryDateComparator orders them newest first. HasResolvedFilter and SortIndexComparator
 * choose and order the activities for the summary text. Auto-delete state comes from
 * userDataManager.getOperationResult, and a null result there counts as off.
 */
package com.dorlalin.logic.service.linkedin

import app.alerts.AlertsPolicy
import android.content.Context
import android.text.SpannableStringBuilder
import com.dorlalin.R
import com.dorlalin.core.entity.home.ProtectAppModel
import com.dorlalin.core.entity.item.BasicCardItem
import com.dorlalin.core.entity.item.InlineBasicCardItem
import com.dorlalin.core.entity.item.SwipeAction
import com.dorlalin.core.entity.item.SwipeableCardItem
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.protect.ServiceProtectionInfo
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.service.ServiceConnectionState
import com.dorlalin.core.service.ServiceType
import app.service.ServiceController
import app.service.data.ServiceData
import app.report.ReportRepository
import service.ServiceDataItem
import app.chat.text.boldText
import android.text.format.DateUtils

/**
 * ServiceData for ServiceType.LINKEDIN; context supplies the strings, plurals and relative
 * timestamps, while userDataManager supplies accounts and operation results.
 */
class LinkedInServiceData(
    private val context: Context,
    val contentAccessManager: AlertsPolicy,
    override val reportRepository: ReportRepository,
    override val userDataManager: ServiceController
) : ServiceData {

    private val resources = context.resources

    override val serviceType = ServiceType.LINKEDIN

    /**
     * Links each LinkedIn operation to its setting; isAutoDeleteEnabled walks these keys, so a
     * pair added here also joins that check.
     */
    override val activityOperationPairs = mapOf<ServiceOperation, SettingName>(
        LinkedInOperation.READ_SEARCH_HISTORY to SettingName.LINKEDIN_SEARCH,
        LinkedInOperation.READ_2FA_SETTING to SettingName.LINKEDIN_2FA
    )

    /**
     * Yields at most one card, a dismissible swipe card, and only when the service was
     * disconnected remotely; every other state returns an empty list.
     */
    suspend fun getAlertItems(info: ServiceProtectionInfo): List<BasicCardItem> {
        val alerts = mutableListOf<BasicCardItem>()

        // disconnect alert
        when (info.connectionState) {
            ServiceConnectionState.REMOTELY_DISCONNECTED -> {
                val appName = context.getString(R.string.linkedin)
                val title = resources.getString(R.string.alert_disconnected_from_service, appName)
                val description = resources.getString(R.string.item_tap_to_fix)
                alerts.add(
                    SwipeableCardItem(
                        id = "linkedInRemoteDisconnectAlert",
                        leftSwipeAction = SwipeAction.DISMISS,
                        iconRes = R.drawable.ic_linkedin_badge,
                        title = appName,
                        subtitle = title,
                        actionText = description,
                        data = ServiceDataItem(
                            serviceType = serviceType,
                            connectionState = info.connectionState
                        )
                    )
                )
            }
            else -> {
                /* do nothing */
            }
        }

        return alerts
    }

    /**
     * Adds one card per resolve group of each search-history activity, newest group first, then
     * one more card for the latest activity scan if there is one.
     */
    suspend fun getLastActivityItems(info: ServiceProtectionInfo): List<BasicCardItem> {
        val lastActivityItems = mutableListOf<BasicCardItem>()

        // Search item
        info.activities.forEach { activity ->
            val values = activity.weeklyReport.resolveReport.activities.asSequence()
                .mapNotNull(ResolveGroupMapper)
                .sortedWith(LastEntryDateComparator())
                .toList()
            // mapNotNull has already dropped groups with no stats, so each value here has a date
            // and a summed count.
            values.forEach { value ->
                val resolvedCount = value.dataCount
                when (activity.serviceOperation) {
                    LinkedInOperation.READ_SEARCH_HISTORY -> {
                        // The count both picks the plural form and fills its placeholder, so 1
                        // gives the singular text and 3 gives the plural text with 3.
                        val s = resources.getQuantityString(
                            R.plurals.item_linkedin_searches_deleted,
                            resolvedCount, resolvedCount
                        )
                        // The group id keeps each card id apart from the other groups' ids and
                        // from the scan card's fixed id.
                        val id = "linkedInLastActivity_${value.id}"
                        val timeSpanText = getTimestampString(value.lastEntryDate, context)
                        lastActivityItems.add(
                            InlineBasicCardItem(
                                id = id,
                                iconRes = R.drawable.ic_linkedin_badge,
                                title = context.getString(R.string.linkedin),
                                subtitle = timeSpanText,
                                body = s,
                                data = value.lastEntryDate
                            )
                        )
                    }
                    else -> {
                        /* do nothing*/
                    }
                }
            }
        }

        // A null operation result is read as auto-delete off.
        val autoDeletedEnabled = userDataManager.getOperationResult(LinkedInOperation.READ_SEARCH_HISTORY) ?: false
        // most recent activity scan
        val lastScan = info.weeklyReport.readReport.readStats.asSequence()
            .filter(ActivityScanFilter)
            .maxByOrNull { it.date }
        // lastScan is the activity-scan stat with the largest date; with no activity-scan stats,
        // no scan card is added.
        if (lastScan != null) {
            // With auto-delete on and the latest scan from another operation, the card reads no
            // activity; in every other case, including auto-delete off, it shows the scan text.
            val statusText = if (autoDeletedEnabled &&
                lastScan.operationName != LinkedInOperation.READ_SEARCH_HISTORY.type
            ) {
                resources.getString(R.string.item_linkedin_service_no_activity)
            } else {
                resources.getString(R.string.item_linkedin_service_scan)
            }
            lastActivityItems.add(
                InlineBasicCardItem(
                    id = "linkedInLastActivity",
                    title = context.getString(R.string.linkedin),
                    subtitle = getTimestampString(lastScan.date, context),
                    body = statusText,
                    iconRes = R.drawable.ic_linkedin_badge,
                    data = lastScan.date
                )
            )
        }

        return lastActivityItems
    }

    /**
     * Returns exactly one model; the email field joins the accounts for the stored account type,
     * using PERSONAL when none is stored, so two accounts become one comma-separated string.
     */
    override suspend fun getProtectAppModels(): List<ProtectAppModel> {
        val connectedApp = this@LinkedInServiceData
        return listOf<ProtectAppModel>(
            ProtectAppModel(
                serviceType = connectedApp.serviceType,
                serviceApp = null,
                title = context.getString(R.string.linkedin),
                email = userDataManager
                    .getAccountList(
                        connectedApp.serviceType,
                        userDataManager.getAccountType(connectedApp.serviceType)
                            ?: AccountType.PERSONAL
                    ).joinToString(),
                icon = R.drawable.ic_linkedin_badge,
                isConnected = connectedApp.isAppConnected(null)
            )
        )
    }

    /**
     * Returns one card, all with the id linkedInMonitoring, for the remote-disconnect, connected
     * and disconnected states, and an empty list for any other state; every card carries the same
     * ServiceDataItem.
     */
    override suspend fun getProtectionItems(info: ServiceProtectionInfo): List<BasicCardItem> {
        val appName = context.getString(R.string.linkedin)
        val cardItems = mutableListOf<BasicCardItem>()
        val serviceDataItem = ServiceDataItem(
            serviceType,
            info.connectionState,
            null
        )
        when (info.connectionState) {
            ServiceConnectionState.REMOTELY_DISCONNECTED -> {
                val cardItem = BasicCardItem(
                    id = "linkedInMonitoring",
                    iconRes = R.drawable.ic_linkedin_badge,
                    title = appName,
                    subtitle = context.getString(R.string.item_service_not_connected),
                    actionText = context.getString(R.string.item_tap_to_fix),
                    data = serviceDataItem
                )
                cardItems.add(cardItem)
            }
            ServiceConnectionState.CONNECTED -> {
                val cardItem = run {
                    val contentBuilder = SpannableStringBuilder()
                    // Only activities with weekly resolves take part, in sortIndex order, and only
                    // search history writes text, with its count shown in bold.
                    for (activity in info.activities.asSequence()
                        .filter(HasResolvedFilter)
                        .sortedWith(SortIndexComparator())
                        .toList()) {
                        val resolvedCount = activity.weeklyResolveCount
                        when (activity.serviceOperation) {
                            LinkedInOperation.READ_SEARCH_HISTORY -> {
                                val s = resources.getQuantityString(
                                    R.plurals.item_linkedin_searches_deleted,
                                    resolvedCount,
                                    resolvedCount
                                )
                                contentBuilder.append(s.boldText(resolvedCount.toString()))
                            }
                            else -> {
                                /* do nothing */
                            }
                        }
                    }
                    // If nothing was appended, for example when there were zero resolves, the
                    // subtitle falls back to the all-ok message with the app name.
                    if (contentBuilder.isEmpty()) {
                        contentBuilder.append(
                            context.getString(
                                R.string.item_service_ok,
                                appName
                            )
                        )
                    }
                    // Trailing separators are trimmed from the built text before it becomes the
                    // subtitle.
                    BasicCardItem(
                        id = "linkedInMonitoring",
                        iconRes = R.drawable.ic_linkedin_badge,
                        title = appName,
                        subtitle = ServiceData.ServiceDataDefaults.trimTrailingSeparators(contentBuilder),
                        data = serviceDataItem
                    )
                }
                cardItems.add(cardItem)
            }
            // A service that is not connected yet gets no subtitle, a tap-to-connect action and
            // the connect message.
            ServiceConnectionState.DISCONNECTED -> {
                val cardItem = BasicCardItem(
                    id = "linkedInMonitoring",
                    iconRes = R.drawable.ic_linkedin_badge,
                    title = appName,
                    subtitle = null,
                    actionText = context.getString(R.string.item_service_tap_to_connect),
                    context.getString(R.string.item_linkedin_connect_message),
                    data = serviceDataItem
                )
                cardItems.add(cardItem)
            }
            else -> {
                // do nothing
            }
        }
        return cardItems
    }

    /**
     * Weekly notifications reuse the protection cards unchanged, so any edit to getProtectionItems
     * changes both.
     */
    suspend fun getWeeklyNotificationItems(info: ServiceProtectionInfo): List<BasicCardItem> =
        this.getProtectionItems(info)

    /**
     * How long ago the given time was, e.g. "5 minutes ago".
     */
    private fun getTimestampString(date: Long, context: Context): String =
        DateUtils.getRelativeTimeSpanString(date, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()

    /**
     * @return true if auto-delete is enabled for at least one of the activity operations.
     */
    fun isAutoDeleteEnabled(): Boolean {
        // Stops at the first operation whose result is true; null and false results are both
        // passed over, and an empty map returns false.
        for (operation in this@LinkedInServiceData.activityOperationPairs.keys) {
            val result = userDataManager.getOperationResult(operation)
            if (result == true) {
                return true
            }
        }
        return false
    }
}
