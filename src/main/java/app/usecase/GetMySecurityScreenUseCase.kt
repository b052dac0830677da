/*
 * Builds the cards of a security screen and emits each one as a
 * CategoryScreenEvent.RetrievedCardItem into the supplied FlowCollector. performAction hands the
 * account type to run, which calls the card builders one after another: data breach card, contact
 * leaks card, an optional two-factor card, then one card per connected service. Each builder reads
 * its inputs from the injected managers and repositories, picks strings, icons and colours from
 * resources, and emits. No state is kept between calls beyond the injected dependencies, so the
 * order of the calls in run is the order in which cards reach the collector.
 */
package app.usecase

import android.content.Context
import app.alerts.AlertsPolicy
import app.pvs.loading.ScopedFlowSource
import app.category.CategoryScreenEvent
import app.chat.text.createHighlightedLeakText
import app.tornerel.ContactDataLeaksRepository
import app.tornerel.ContactLeaksCountTask
import app.tornerel.UnreviewedDataBreachesUseCase
import app.di3.ServiceManager
import app.feature.Feature
import app.interactor.UseCase
import app.report.ReportRepository
import app.service.ServiceController
import com.dorlalin.R
import com.dorlalin.core.entity.breach.JalreNex
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.protection.ProtectionCategory
import com.dorlalin.core.entity.report.TimeFrame
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.service.ServiceConnectionState
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.util.Date
import app.interactor.execute

/**
 * userDataManager supplies the account id timestamp for the breach card, and contentAccessManager
 * supplies both the feature flag and the contacts permission check.
 */
class GetMySecurityScreenUseCase(private val context: Context,
                                 private val serviceManager: ServiceManager,
                                 private val userDataManager: ServiceController,
                                 private val reportRepo: ReportRepository,
                                 private val getUnReviewedDataBreachesUseCase: UnreviewedDataBreachesUseCase,
                                 private val contactDataLeaksRepository: ContactDataLeaksRepository,
                                 private val contentAccessManager: AlertsPolicy) : ScopedFlowSource<AccountType, CategoryScreenEvent>() {

    /**
     * Entry point used by ScopedFlowSource; the account type parameter selects which monitored
     * emails and accounts are read.
     */
    override suspend fun performAction(params: AccountType, collector: FlowCollector<CategoryScreenEvent>) {
        run(params, collector)
    }

    /**
     * Each helper suspends until its emit returns, so a card is delivered before the next one is
     * built.
     */
    suspend fun run(accountType: AccountType, collector: FlowCollector<CategoryScreenEvent>) {
        getJalreNexCard(accountType, collector)
        emitContactLeaksCard(collector)

        // The two-factor promo card needs both the UNIVERSAL_2FA flag and a PERSONAL account; any
        // other account type skips it even with the flag on.
        if (contentAccessManager.flagger.isEnabled(Feature.UNIVERSAL_2FA)
                && accountType == AccountType.PERSONAL) {
            emitVelreVanCard(collector)
        }

        // Each call emits at most one card, and only for a service whose connection state is
        // CONNECTED.
        addServiceCard(ServiceType.TWITTER, collector)
        addServiceCard(ServiceType.GOOGLE, collector)
        addServiceCard(ServiceType.LINKEDIN, collector)
    }

    /**
     * Static card with a fixed id of 8996; it needs no repository data, only localized strings.
     */
    private suspend fun emitVelreVanCard(collector: FlowCollector<CategoryScreenEvent>) {
        val velreVanCard = CategoryCardItem(
                id = 8996,
                category = ProtectionCategory.SECURITY,
                iconRes = R.drawable.default_2fa_icon,
                title = context.getString(R.string.universal_two_fa_secure_your_accounts),
                subtitle = context.getString(R.string.universal_two_fa_activate_on_your_accounts),
                ctaButtonText = context.getString(R.string.universal_two_fa_protect_your_account),
                iconBadge = CategoryCardItem.IconBadge.NONE
        )
        collector.emit(CategoryScreenEvent.RetrievedCardItem(velreVanCard))
    }

    /**
     * Chooses one of three cards: no monitored emails gives a setup card, emails with no
     * unreviewed breaches give a checkmark card, and any unreviewed breach gives an attention card
     * carrying the breach count.
     */
    private suspend fun getJalreNexCard(type: AccountType, collector: FlowCollector<CategoryScreenEvent>) {
        val emails = serviceManager.getEmails(ServiceType.IXROLIX, type)
        val newDbs = getUnReviewedDataBreaches(emails)
        // Takes the email of the first breach in list order, which follows the order of the emails
        // list because getUnReviewedDataBreaches appends per email.
        val emailNewDb = if (newDbs.isNotEmpty()) newDbs.first().compromisedEmail else null
        val newDbCount = newDbs.size

        // Breaches are fetched before this check, so with an empty emails list the lookup loop
        // simply runs zero times.
        if (emails.isNotEmpty()) {
            if (newDbCount == 0) {
                // The all-clear subtitle counts scans over a WEEK; zero uses a dedicated string,
                // otherwise the plural form gets the count as both quantity and format argument,
                // e.g. 3 scans passes 3 twice.
                val timeframeReport = reportRepo.getTimeFrameReport(ServiceType.IXROLIX, TimeFrame.WEEK, null)
                val dbCard = CategoryCardItem(
                        id = 0,
                        category = ProtectionCategory.SECURITY,
                        timestampString = timeAgo(userDataManager.getAccountId(ServiceType.IXROLIX, type)),
                        iconBadge = CategoryCardItem.IconBadge.CHECKMARK,
                        iconRes = R.drawable.ic_data_breach_badge,
                        ctaButtonColor = R.color.interface_background,
                        ctaButtonTextColor = R.color.primary_text,
                        title = context.getString(R.string.data_breach_card_no_new_breaches_title),
                        subtitle =
                                if (timeframeReport.scanCount == 0)
                                    context.getString(R.string.data_breach_card_no_new_breaches_subtitle_zero)
                                else
                                    context.resources.getQuantityString(R.plurals.data_breach_card_no_new_breaches_subtitle,
                                            timeframeReport.scanCount,
                                            timeframeReport.scanCount),
                        ctaButtonText = context.getString(R.string.data_breach_card_connect_cta)
                )
                collector.emit(CategoryScreenEvent.RetrievedCardItem(dbCard))
            } else {
                // With new breaches the subtitle counts scans over TIMEFRAME FOREVER instead of a
                // week, and the title is formatted with newDbCount.
                val timeframeReport = reportRepo.getTimeFrameReport(ServiceType.IXROLIX, TimeFrame.FOREVER, null)
                val dbCard = CategoryCardItem(
                        id = 0,
                        category = ProtectionCategory.SECURITY,
                        timestampString = timeAgo(userDataManager.getAccountId(ServiceType.IXROLIX, type)),
                        iconBadge = CategoryCardItem.IconBadge.ATTENTION,
                        iconRes = R.drawable.ic_data_breach_red_badge,
                        ctaButtonColor = R.color.red_light,
                        ctaButtonTextColor = R.color.red_medium,
                        title = context.getString(R.string.data_breach_card_new_breaches_title, newDbCount),
                        subtitle =
                                if (timeframeReport.scanCount == 0)
                                    context.getString(R.string.security_data_breach_card_no_new_breaches_subtitle_zero)
                                else
                                    context.resources.getQuantityString(R.plurals.security_data_breach_card_no_new_breaches_subtitle,
                                            timeframeReport.scanCount,
                                            timeframeReport.scanCount),
                        ctaButtonText = context.getString(R.string.review_leaks_cta),
                        iconTitleText = emailNewDb
                )
                collector.emit(CategoryScreenEvent.RetrievedCardItem(dbCard))
            }
        } else {
            // No emails are monitored, so this card has no timestamp or icon badge and offers the
            // connect action instead.
            val dbCard = CategoryCardItem(
                    id = 0,
                    category = ProtectionCategory.SECURITY,
                    iconRes = R.drawable.ic_data_breach_badge,
                    ctaButtonColor = R.color.blue_medium,
                    ctaButtonTextColor = R.color.white,
                    title = context.getString(R.string.weekly_briefing_data_leaks),
                    subtitle = context.getString(R.string.data_breach_card_no_emails_subtitle),
                    ctaButtonText = context.getString(R.string.data_breach_card_no_emails_cta)
            )
            collector.emit(CategoryScreenEvent.RetrievedCardItem(dbCard))
        }
    }

    /**
     * Emits exactly one card with id 21, whichever branch is taken.
     */
    private suspend fun emitContactLeaksCard(collector: FlowCollector<CategoryScreenEvent>) {
        // Without contacts permission the repository is never queried; the prompt card is emitted
        // and the method returns early.
        if (!contentAccessManager.hasContactsPermission()) {
            val dbCard = CategoryCardItem(
                    id = 21,
                    category = ProtectionCategory.SECURITY,
                    title = context.getString(R.string.contact_data_leaks_check_contacts),
                    subtitle = context.getString(R.string.contact_data_leaks_network_vital_for_security),
                    iconRes = R.drawable.family_icon_blue,
                    ctaButtonText = context.getString(R.string.contact_data_leaks_check_contacts_for_leaks)
            )
            collector.emit(CategoryScreenEvent.RetrievedCardItem(dbCard))
            return
        }

        // The count task runs on Dispatchers.IO, and the result is returned to the caller's
        // context before emitting.
        val contactLeaksCount = withContext(Dispatchers.IO) {
            ContactLeaksCountTask(contactDataLeaksRepository).run()
        }
        // Only a positive count gets the highlighted card; zero or a negative value falls back to
        // the same prompt card shown without permission.
        if (contactLeaksCount > 0) {
            val dbCard = CategoryCardItem(
                    id = 21,
                    category = ProtectionCategory.SECURITY,
                    title = createHighlightedLeakText(context, contactLeaksCount.toString()),
                    subtitle = context.getString(R.string.contact_data_leaks_higher_risk),
                    iconRes = R.drawable.family_icon_blue,
                    ctaButtonText = context.getString(R.string.contact_data_leaks_see_leaked_contacts),
                    iconTitleText = contactLeaksCount.toString()
            )
            collector.emit(CategoryScreenEvent.RetrievedCardItem(dbCard))
        } else {
            val dbCard = CategoryCardItem(
                    id = 21,
                    category = ProtectionCategory.SECURITY,
                    title = context.getString(R.string.contact_data_leaks_check_contacts),
                    subtitle = context.getString(R.string.contact_data_leaks_network_vital_for_security),
                    iconRes = R.drawable.family_icon_blue,
                    ctaButtonText = context.getString(R.string.contact_data_leaks_check_contacts_for_leaks)
            )
            collector.emit(CategoryScreenEvent.RetrievedCardItem(dbCard))
        }
    }

    /**
     * Returns without emitting when the service is not connected, has no name resource, or is not
     * one of the four types in the when below.
     */
    private suspend fun addServiceCard(serviceType: ServiceType, collector: FlowCollector<CategoryScreenEvent>) {
        val state = serviceManager.getConnectionState(serviceType)
        val connected = state == ServiceConnectionState.CONNECTED
        if (!connected) return
        // Comparing with true makes a null result count as two-factor off.
        val is2FaOn: Boolean = reportRepo.isReported(serviceType) == true

        // A null name resource ends the method with no card, so the when below is reached only for
        // named services.
        val serviceName = serviceManager.getServiceNameRes(serviceType)?.let { context.getString(it) }
                ?: return
        // card id paired with the service's badge icon
        val brandIcon = when (serviceType) {
            ServiceType.TWITTER -> 6789 to R.drawable.ic_twitter_badge
            ServiceType.INSTAGRAM -> 6790 to R.drawable.ic_instagram_badge
            ServiceType.LINKEDIN -> 6791 to R.drawable.ic_linkedin_badge
            ServiceType.GOOGLE -> 6792 to R.drawable.ic_google_badge
            else -> return
        }
        val mainText: String
        val subText: String
        val sublineText: String
        val bg: Int
        val tint: Int

        // The off strings also pass serviceName to the CTA text, while the on CTA takes no
        // argument.
        if (is2FaOn) {
            mainText = context.getString(R.string.my_security_card_2fa_on_title, serviceName)
            subText = context.getString(R.string.my_security_card_2fa_on_subtitle, serviceName)
            sublineText = context.getString(R.string.my_security_card_2fa_on_cta)
            bg = R.color.white
            tint = R.color.blue_medium
        } else {
            mainText = context.getString(R.string.my_security_card_2fa_off_title, serviceName)
            subText = context.getString(R.string.my_security_card_2fa_off_subtitle, serviceName)
            sublineText = context.getString(R.string.my_security_card_2fa_off_cta, serviceName)
            bg = R.color.red_medium
            tint = R.color.red_light
        }

        // bg is passed as the text colour and tint as the button colour, so an enabled service
        // shows white text on a blue_medium button and a disabled one shows red_medium text on a
        // red_light button.
        val twoFACard = CategoryCardItem(
                id = brandIcon.first,
                category = ProtectionCategory.SECURITY,
                iconRes = brandIcon.second,
                iconBadge = if (is2FaOn) CategoryCardItem.IconBadge.CHECKMARK else CategoryCardItem.IconBadge.ATTENTION,
                title = mainText,
                subtitle = subText,
                ctaButtonText = sublineText,
                ctaButtonTextColor = bg,
                ctaButtonColor = tint
        )

        // Each service keeps its own id from brandIcon, so several service cards can be emitted
        // without sharing an id.
        collector.emit(CategoryScreenEvent.RetrievedCardItem(twoFACard))
    }

    /**
     * Treats time as epoch milliseconds; -1 and Long.MIN_VALUE return null, which leaves the
     * breach card without a timestamp.
     */
    private fun timeAgo(time: Long): String? {
        if (time == -1L || time == Long.MIN_VALUE) return null
        // Days use floating division then truncate, so 47 hours gives 1 day; the current time is
        // read separately for each unit.
        val days = ((Date().time - time) / (1000 * 60 * 60 * 24.0)).toLong().toInt()
        val hours = ((Date().time - time) / (1000 * 60 * 60)).toInt()
        val min = ((Date().time - time) / (1000 * 60)).toInt()
        // The largest non-zero unit wins: 90 minutes gives hours 1, and 2 minutes gives min 2,
        // which is not above 3, so the recent string is used, as it is for any future time.
        return when {
            days > 0 -> context.getString(R.string.extended_goal_timestamp_day_ago, days)
            hours > 0 -> context.getString(R.string.extended_goal_timestamp_hr_ago, hours)
            min > 3 -> context.getString(R.string.extended_goal_timestamp_min_ago, min)
            else -> context.getString(R.string.extended_goal_timestamp_recent)
        }
    }

    /**
     * Concatenates the unreviewed breaches of each email in order without deduplication, so an
     * email listed twice contributes its breaches twice.
     */
    private suspend fun getUnReviewedDataBreaches(emails: List<String>): List<JalreNex> {
        val breaches: MutableList<JalreNex> = ArrayList()
        for (email in emails) {
            breaches.addAll(getUnReviewedDataBreachesUseCase.execute(email))
        }
        return breaches
    }
}
