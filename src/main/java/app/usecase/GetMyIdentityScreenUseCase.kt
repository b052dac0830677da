/*
 * Builds the identity protection screen by emitting one CategoryScreenEvent.RetrievedCardItem per
 * card into a flow collector, in a fixed order. performAction hands off to collectIdentityCards,
 * which always starts with the breach card from getIdentityJalreNexCard. Then, depending on the
 * MY_PRIVACY feature flag, it either goes straight to the contact-leaks card or first walks street
 * view, the three social services, Alexa and Google. Each card method reads fresh state from
 * serviceManager, reportRepo, the street-view database or the contact-leaks task, picks a variant
 * by connection state or count, and emits it directly; nothing is returned or kept between runs.
 * Every relative time shown on a card comes from formatTimestamp and the companion constants.
 */
package app.usecase

import app.tornerel.ContactLeaksCountTask
import android.content.Context
import app.alerts.AlertsPolicy
import app.pvs.loading.ScopedFlowSource
import app.category.CategoryScreenEvent
import app.chat.text.createHighlightedLeakText
import app.tornerel.ContactDataLeaksRepository
import app.tornerel.UnreviewedDataBreachesUseCase
import app.di3.ServiceManager
import app.feature.Feature
import app.interactor.UseCase
import app.report.ReportRepository
import app.service.ServiceController
import app.service2.AlexaOperation
import service.google.GoogleOperation
import com.dorlalin.R
import com.dorlalin.core.entity.breach.JalreNex
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.protection.ProtectionCategory
import com.dorlalin.core.entity.report.TimeFrame
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.service.ServiceConnectionState
import com.dorlalin.core.service.ServiceType
import com.dorlalin.logic.repository.googlestreetview.GoogleStreetViewRepository
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state of its own, so each run rebuilds every card from the injected managers
 * and repositories. The context is used for string and plural lookups and is passed to
 * createHighlightedLeakText.
 */
class GetMyIdentityScreenUseCase(
    private val context: Context,
    private val serviceManager: ServiceManager,
    private val userDataManager: ServiceController,
    private val reportRepo: ReportRepository,
    private val getUnReviewedDataBreachesUseCase: UnreviewedDataBreachesUseCase,
    private val contactDataLeaksRepository: ContactDataLeaksRepository,
    private val contentAccessManager: AlertsPolicy,
    private val googleStreetViewRepository: GoogleStreetViewRepository,
) : ScopedFlowSource<UseCase.None, CategoryScreenEvent>() {

    /**
     * Entry point for the flow source. The params value carries nothing and is ignored, and the
     * collector receives events in exactly the order collectIdentityCards emits them.
     */
    override suspend fun performAction(params: UseCase.None, collector: FlowCollector<CategoryScreenEvent>) {
        collectIdentityCards(collector)
    }

    /**
     * Each helper emits as soon as its card is ready, so the consumer sees cards arrive one by one
     * rather than as a finished list. Emission suspends, so a slow collector also delays the
     * lookups for the cards that follow.
     */
    suspend fun collectIdentityCards(collector: FlowCollector<CategoryScreenEvent>) {
        // The breach card is emitted before the feature check, so it comes first in both layouts
        // and is emitted exactly once per run.
        getIdentityJalreNexCard(collector)

        // With MY_PRIVACY on, only the contact-leaks card follows the breach card, and the street
        // view, social, Alexa and Google cards are skipped entirely. With it off, the
        // contact-leaks card is still emitted, but last.
        if (contentAccessManager.featureManager.isEnabled(Feature.MY_PRIVACY)) {
            getIdentityContactDataLeaksCard(collector)
        } else {

            // Emits nothing unless the GOOGLE_STREET_VIEW flag is also on.
            getGoogleStreetViewCard(collector)

            // LinkedIn card: all three handled states share id 10. CONNECTED and
            // REMOTELY_DISCONNECTED show a titled badge with icon text "1", while DISCONNECTED
            // shows a brand-tinted prompt with a CTA and no title. Any other connection state
            // emits no LinkedIn card at all.
            linkedin@ when (serviceManager.getConnectionState(ServiceType.LINKEDIN)) {
                ServiceConnectionState.CONNECTED -> {
                    collector.emit(
                        CategoryScreenEvent.RetrievedCardItem(
                            CategoryCardItem(
                                id = 10,
                                category = ProtectionCategory.IDENTITY,
                                iconRes = R.drawable.ic_linkedin_badge,
                                iconBadge = CategoryCardItem.IconBadge.CHECKMARK,
                                title = context.getString(R.string.linkedin),
                                subtitle = context.getString(R.string.settings_label),
                                iconTitleText = "1",
                            )
                        )
                    )
                }

                // Same layout as the connected card, but with the disabled icon, the ERROR badge
                // and the disconnected subtitle.
                ServiceConnectionState.REMOTELY_DISCONNECTED -> {
                    collector.emit(
                        CategoryScreenEvent.RetrievedCardItem(
                            CategoryCardItem(
                                id = 10,
                                category = ProtectionCategory.IDENTITY,
                                iconRes = R.drawable.ic_linkedin_disabled_badge,
                                iconBadge = CategoryCardItem.IconBadge.ERROR,
                                title = context.getString(R.string.linkedin),
                                subtitle = context.getString(R.string.disconnected_label),
                                iconTitleText = "1",
                            )
                        )
                    )
                }

                // Only this variant sets ctaButtonText and iconTintRes, and it leaves the title
                // unset.
                ServiceConnectionState.DISCONNECTED -> {
                    collector.emit(
                        CategoryScreenEvent.RetrievedCardItem(
                            CategoryCardItem(
                                id = 10,
                                category = ProtectionCategory.IDENTITY,
                                iconRes = R.drawable.ic_linkedin,
                                iconTintRes = R.color.linkedin_brand_color,
                                subtitle = context.getString(R.string.online_tracking_linkedin_disconnected_subtitle),
                                ctaButtonText = context.getString(R.string.online_tracking_linkedin_disconnected_cta),
                            )
                        )
                    )
                }

                else -> {
                    // do nothing
                }
            }

            // Instagram card, id 11, following the LinkedIn pattern, except that its DISCONNECTED
            // variant uses a colour icon and sets no tint.
            instagram@ when (serviceManager.getConnectionState(ServiceType.INSTAGRAM)) {
                ServiceConnectionState.CONNECTED -> {
                    collector.emit(
                        CategoryScreenEvent.RetrievedCardItem(
                            CategoryCardItem(
                                id = 11,
                                category = ProtectionCategory.IDENTITY,
                                iconRes = R.drawable.ic_instagram_badge,
                                iconBadge = CategoryCardItem.IconBadge.CHECKMARK,
                                title = context.getString(R.string.instagram),
                                subtitle = context.getString(R.string.settings_label),
                                iconTitleText = "1",
                            )
                        )
                    )
                }

                ServiceConnectionState.REMOTELY_DISCONNECTED -> {
                    collector.emit(
                        CategoryScreenEvent.RetrievedCardItem(
                            CategoryCardItem(
                                id = 11,
                                category = ProtectionCategory.IDENTITY,
                                iconRes = R.drawable.ic_instagram_disabled_badge,
                                iconBadge = CategoryCardItem.IconBadge.ERROR,
                                title = context.getString(R.string.instagram),
                                subtitle = context.getString(R.string.disconnected_label),
                                iconTitleText = "1",
                            )
                        )
                    )
                }

                ServiceConnectionState.DISCONNECTED -> {
                    collector.emit(
                        CategoryScreenEvent.RetrievedCardItem(
                            CategoryCardItem(
                                id = 11,
                                category = ProtectionCategory.IDENTITY,
                                iconRes = R.drawable.ic_instagram_color,
                                subtitle = context.getString(R.string.online_tracking_instagram_disconnected_subtitle),
                                ctaButtonText = context.getString(R.string.online_tracking_instagram_disconnected_cta),
                            )
                        )
                    )
                }

                else -> {
                    // do nothing
                }
            }

            // Twitter card, id 9, with the same three variants as Instagram. It is emitted after
            // ids 10 and 11, so emission order does not follow id order.
            twitter@ when (serviceManager.getConnectionState(ServiceType.TWITTER)) {
                ServiceConnectionState.CONNECTED -> {
                    collector.emit(
                        CategoryScreenEvent.RetrievedCardItem(
                            CategoryCardItem(
                                id = 9,
                                category = ProtectionCategory.IDENTITY,
                                iconRes = R.drawable.ic_twitter_badge,
                                iconBadge = CategoryCardItem.IconBadge.CHECKMARK,
                                title = context.getString(R.string.twitter),
                                subtitle = context.getString(R.string.settings_label),
                                iconTitleText = "1",
                            )
                        )
                    )
                }

                ServiceConnectionState.REMOTELY_DISCONNECTED -> {
                    collector.emit(
                        CategoryScreenEvent.RetrievedCardItem(
                            CategoryCardItem(
                                id = 9,
                                category = ProtectionCategory.IDENTITY,
                                iconRes = R.drawable.ic_twitter_disabled_badge,
                                iconBadge = CategoryCardItem.IconBadge.ERROR,
                                title = context.getString(R.string.twitter),
                                subtitle = context.getString(R.string.disconnected_label),
                                iconTitleText = "1",
                            )
                        )
                    )
                }

                ServiceConnectionState.DISCONNECTED -> {
                    collector.emit(
                        CategoryScreenEvent.RetrievedCardItem(
                            CategoryCardItem(
                                id = 9,
                                category = ProtectionCategory.IDENTITY,
                                iconRes = R.drawable.ic_twitter_color,
                                subtitle = context.getString(R.string.online_tracking_twitter_disconnected_subtitle),
                                ctaButtonText = context.getString(R.string.online_tracking_twitter_disconnected_cta),
                            )
                        )
                    )
                }

                else -> {
                    // do nothing
                }
            }

            // Alexa and Google each read their own report and connection state, so swapping these
            // calls only changes where their cards appear.
            getIdentityAlexaCard(collector)
            getIdentityGoogleCards(collector)

            // The contact-leaks card closes this layout as well, matching its place after the
            // breach card in the MY_PRIVACY layout.
            getIdentityContactDataLeaksCard(collector)

        }
    }

    /**
     * Emits one card with id 4777, or none when the flag is off. An empty address table gives the
     * blur-address prompt; otherwise the card shows the address count, the first stored address,
     * and manage and blur-other actions.
     */
    suspend fun getGoogleStreetViewCard(collector: FlowCollector<CategoryScreenEvent>) {
        // The flag is checked before the database is read, so with the flag off the address table
        // is never touched.
        if (!contentAccessManager.featureManager.isEnabled(Feature.GOOGLE_STREET_VIEW)) return

        // Every stored address is loaded, but only the list size and its first entry are used.
        val addresses = googleStreetViewRepository.database.addressDao().getAll()

        if (addresses.isEmpty()) {
            collector.emit(
                CategoryScreenEvent.RetrievedCardItem(
                    CategoryCardItem(
                        id = 4777,
                        category = ProtectionCategory.IDENTITY,
                        iconRes = R.drawable.street_view_icon,
                        title = context.getString(R.string.google_street_blur_address),
                        subtitle = context.getString(R.string.google_street_blur_message),
                        ctaButtonText = context.getString(R.string.google_street_secure_address),
                        iconTintRes = R.color.blue_medium,
                    )
                )
            )
        } else {
            // The plural form is picked from the count and the same count is passed as the format
            // argument. For example, 1 address selects the singular wording and 3 addresses select
            // the plural filled with 3.
            val itemCount = addresses.size
            val pluralText = context.resources.getQuantityString(
                R.plurals.google_street_address_blurred,
                itemCount,
                itemCount
            )

            // first() throws on an empty list; the isEmpty branch above keeps this line from being
            // reached in that case.
            val firstAddress = addresses.first().address

            // The timestamp passed here is the current time, so formatTimestamp sees an elapsed
            // time near zero. Days, hours and minutes all come out 0, which is not above the
            // 3-minute grace period, so the card gets the recent label.
            collector.emit(
                CategoryScreenEvent.RetrievedCardItem(
                    CategoryCardItem(
                        id = 4777,
                        category = ProtectionCategory.IDENTITY,
                        iconRes = R.drawable.street_view_icon,
                        title = pluralText,
                        iconBadge = CategoryCardItem.IconBadge.CHECKMARK,
                        timestampString = formatTimestamp(Date().time),
                        subtitle = firstAddress,
                        ctaButtonText = context.getString(R.string.google_street_manage_addresses),
                        secondaryCtaButtonText = context.getString(R.string.google_street_blur_other_address),
                        iconTintRes = R.color.interface_background_tertiary,
                        iconSubtitleTextColorRes = R.color.interface_background,
                        subtitleTextColorRes = R.color.primary_text,
                        iconTitleText = addresses.size.toString(),
                    )
                )
            )
        }
    }

    /**
     * Emits Alexa cards by connection state. Disconnected, or connected with no recorded
     * voice-history read, gives a connect prompt (id 13), and remote disconnection gives an error
     * card. Connected after a read gives two cards: a service badge (id 20) followed by a
     * deleted-recordings summary that reuses id 13.
     */
    suspend fun getIdentityAlexaCard(collector: FlowCollector<CategoryScreenEvent>) {
        val alexaAccount = serviceManager.getPreferredAccountType(
            ServiceType.ALEXA,
            AccountType.PERSONAL
        )
        // All-time report filtered to the voice-history read operation. Its resolvedCount,
        // lastResolvedTimestamp and last entry drive the connected variants.
        val alexaStats = reportRepo.getOperationReport(
            ServiceType.ALEXA,
            TimeFrame.FOREVER,
            AlexaOperation.READ_COUNT_VOICE_HISTORY_ACTIVITIES
        )

        // True only when a last operation exists and its name equals the read operation's type. A
        // null last entry gives false, which sends even a connected account to the connect prompt.
        val alexaRecentScanned =
            alexaStats.last?.operationName == AlexaOperation.READ_COUNT_VOICE_HISTORY_ACTIVITIES.type

        alexa@ when (serviceManager.getConnectionState(ServiceType.ALEXA)) {
            ServiceConnectionState.CONNECTED -> {
                if (!alexaRecentScanned) {
                    // no voice history scan yet, so show the connect prompt
                    collector.emit(
                        CategoryScreenEvent.RetrievedCardItem(
                            CategoryCardItem(
                                id = 13,
                                category = ProtectionCategory.IDENTITY,
                                subtitle = context.getString(R.string.online_tracking_alexa_disconnected_subtitle),
                                ctaButtonText = context.getString(R.string.online_tracking_alexa_disconnected_cta),
                                iconRes = R.drawable.ic_alexa,
                                iconTintRes = R.color.alexa_brand_color,
                            )
                        )
                    )
                } else {
                    // Service badge with id 20, emitted before the summary card.
                    collector.emit(
                        CategoryScreenEvent.RetrievedCardItem(
                            CategoryCardItem(
                                id = 20,
                                category = ProtectionCategory.IDENTITY,
                                iconBadge = CategoryCardItem.IconBadge.CHECKMARK,
                                title = context.getString(R.string.alexa),
                                subtitle = context.getString(R.string.settings_label),
                                iconRes = R.drawable.ic_alexa_badge,
                                iconTitleText = "1",
                            )
                        )
                    )

                    // resolvedCount from the filtered report is what the summary shows as the
                    // number of deleted recordings.
                    val deletedRecordings = alexaStats.resolvedCount
                    // Zero has its own string instead of going through the plural resource. For
                    // example, 0 gives the zero title and 5 gives the plural title formatted with
                    // 5.
                    val title = when (deletedRecordings) {
                        0 -> context.getString(R.string.online_tracking_alexa_connected_on_title_zero)
                        else -> context.resources.getQuantityString(
                            R.plurals.online_tracking_alexa_connected_on_title,
                            deletedRecordings,
                            deletedRecordings
                        )
                    }

                    // A null lastResolvedTimestamp becomes -1, which formatTimestamp turns into a
                    // null timestamp string. The icon count is hidden (null) when the count is
                    // zero.
                    collector.emit(
                        CategoryScreenEvent.RetrievedCardItem(
                            CategoryCardItem(
                                id = 13,
                                category = ProtectionCategory.IDENTITY,
                                iconBadge = CategoryCardItem.IconBadge.CHECKMARK,
                                title = title,
                                subtitle = context.getString(R.string.online_tracking_alexa_connected_on_subtitle),
                                timestampString = formatTimestamp(alexaStats.lastResolvedTimestamp ?: -1L),
                                iconTitleText = if (deletedRecordings == 0) null else deletedRecordings.toString(),
                                iconRes = R.drawable.ic_alexa_badge,
                            )
                        )
                    )
                }
            }

            // Error card with the disabled icon and an ERROR badge; it has no CTA.
            ServiceConnectionState.REMOTELY_DISCONNECTED -> {
                collector.emit(
                    CategoryScreenEvent.RetrievedCardItem(
                        CategoryCardItem(
                            id = 13,
                            category = ProtectionCategory.IDENTITY,
                            iconBadge = CategoryCardItem.IconBadge.ERROR,
                            title = context.getString(R.string.online_tracking_alexa_remote_disconnected_title),
                            subtitle = context.getString(R.string.online_tracking_alexa_remote_disconnected_subtitle),
                            iconRes = R.drawable.ic_alexa_disabled_badge,
                        )
                    )
                )
            }

            // Identical to the connected-but-unscanned prompt above, so both states look the same
            // on screen.
            ServiceConnectionState.DISCONNECTED -> {
                collector.emit(
                    CategoryScreenEvent.RetrievedCardItem(
                        CategoryCardItem(
                            id = 13,
                            category = ProtectionCategory.IDENTITY,
                            subtitle = context.getString(R.string.online_tracking_alexa_disconnected_subtitle),
                            ctaButtonText = context.getString(R.string.online_tracking_alexa_disconnected_cta),
                            iconRes = R.drawable.ic_alexa,
                            iconTintRes = R.color.alexa_brand_color,
                        )
                    )
                )
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * Emits Google cards by connection state. Connected gives a service badge (id 19) plus one
     * summary card per operation with recorded entries. Remotely disconnected gives one error card
     * per such operation, or the connect prompt if there are none, and disconnected gives only the
     * connect prompt (id 14).
     */
    suspend fun getIdentityGoogleCards(collector: FlowCollector<CategoryScreenEvent>) {
        val googleAccount = serviceManager.getPreferredAccountType(
            ServiceType.GOOGLE,
            AccountType.PERSONAL
        )
        // Unfiltered all-time report (null operation). Its activities map is keyed by operation
        // type string, so the five lookups below return null for any operation never recorded.
        val googleStats = reportRepo.getOperationReport(ServiceType.GOOGLE, TimeFrame.FOREVER, null)
        val allYouTube = googleStats.activities[GoogleOperation.READ_YOUTUBE_SEARCH_ACTIVITIES.type]
        val allChrome = googleStats.activities[GoogleOperation.READ_CHROME_HISTORY.type]
        val allSearch = googleStats.activities[GoogleOperation.COUNT_SEARCH_ACTIVITIES.type]
        val allMaps = googleStats.activities[GoogleOperation.READ_MAPS_ACTIVITIES.type]
        val allGmail = googleStats.activities[GoogleOperation.READ_GMAIL_SEARCH_ACTIVITIES.type]


        google@ when (serviceManager.getConnectionState(ServiceType.GOOGLE)) {
            ServiceConnectionState.CONNECTED -> {
                collector.emit(
                    CategoryScreenEvent.RetrievedCardItem(
                        CategoryCardItem(
                            id = 19,
                            category = ProtectionCategory.IDENTITY,
                            iconBadge = CategoryCardItem.IconBadge.CHECKMARK,
                            title = context.getString(R.string.google),
                            subtitle = context.getString(R.string.settings_label),
                            iconRes = R.drawable.ic_google_badge,
                            iconTitleText = "1",
                        )
                    )
                )

                // Only successful entries with a positive resolvedCount are counted. For example,
                // entries (success, 5), (failed, 3), (success, 0) and (success, 2) total 7, and
                // maxDate is the later date of the 5 and 2 entries. If nothing qualifies, the
                // total stays 0, which picks the zero title, and maxDate stays Long.MIN_VALUE,
                // which formatTimestamp maps to null.
                if (!allSearch.isNullOrEmpty()) {
                    var totalResolvedCount = 0
                    var maxDate = Long.MIN_VALUE
                    allSearch.forEach { stats ->
                        if (stats.success && stats.resolvedCount > 0) {
                            totalResolvedCount += stats.resolvedCount
                            if (maxDate < stats.date) {
                                maxDate = stats.date
                            }
                        }
                    }

                    val description = if (totalResolvedCount == 0) context.getString(R.string.online_tracking_google_search_connected_on_title_zero)
                    else context.resources.getQuantityString(R.plurals.online_tracking_google_search_connected_on_title, totalResolvedCount, totalResolvedCount)

                    collector.emit(
                        CategoryScreenEvent.RetrievedCardItem(
                            CategoryCardItem(
                                id = 14,
                                category = ProtectionCategory.IDENTITY,
                                iconBadge = CategoryCardItem.IconBadge.CHECKMARK,
                                title = description,
                                timestampString = formatTimestamp(maxDate),
                                subtitle = context.getString(R.string.online_tracking_google_search_connected_on_subtitle),
                                iconRes = R.drawable.ic_google_badge,
                            )
                        )
                    )
                }

                // Gmail summary with id 18, using the same totalling rule as search. Cards are
                // emitted as search, Gmail, Maps, YouTube, Chrome, which is not their id order.
                if (!allGmail.isNullOrEmpty()) {
                    var totalResolvedCount = 0
                    var maxDate = Long.MIN_VALUE
                    allGmail.forEach { stats ->
                        if (stats.success && stats.resolvedCount > 0) {
                            totalResolvedCount += stats.resolvedCount
                            if (maxDate < stats.date) {
                                maxDate = stats.date
                            }
                        }
                    }

                    val description = if (totalResolvedCount == 0) context.getString(R.string.online_tracking_gmail_connected_on_title_zero)
                    else context.resources.getQuantityString(R.plurals.online_tracking_gmail_connected_on_title, totalResolvedCount, totalResolvedCount)

                    collector.emit(
                        CategoryScreenEvent.RetrievedCardItem(
                            CategoryCardItem(
                                id = 18,
                                category = ProtectionCategory.IDENTITY,
                                iconBadge = CategoryCardItem.IconBadge.CHECKMARK,
                                title = description,
                                timestampString = formatTimestamp(maxDate),
                                subtitle = context.getString(R.string.online_tracking_gmail_connected_on_subtitle),
                                iconRes = R.drawable.ic_google_badge,
                            )
                        )
                    )
                }

                // Maps summary with id 15, using the same totalling and zero-title rule.
                if (!allMaps.isNullOrEmpty()) {
                    var totalResolvedCount = 0
                    var maxDate = Long.MIN_VALUE
                    allMaps.forEach { stats ->
                        if (stats.success && stats.resolvedCount > 0) {
                            totalResolvedCount += stats.resolvedCount
                            if (maxDate < stats.date) {
                                maxDate = stats.date
                            }
                        }
                    }

                    val firstContent = if (totalResolvedCount == 0) context.getString(R.string.online_tracking_google_maps_connected_on_title_zero)
                    else context.resources.getQuantityString(R.plurals.online_tracking_google_maps_connected_on_title, totalResolvedCount, totalResolvedCount)

                    collector.emit(
                        CategoryScreenEvent.RetrievedCardItem(
                            CategoryCardItem(
                                id = 15,
                                category = ProtectionCategory.IDENTITY,
                                iconBadge = CategoryCardItem.IconBadge.CHECKMARK,
                                title = firstContent,
                                timestampString = formatTimestamp(maxDate),
                                subtitle = context.getString(R.string.online_tracking_google_maps_connected_on_subtitle),
                                iconRes = R.drawable.ic_google_badge,
                            )
                        )
                    )
                }

                // YouTube summary with id 17, using the same totalling rule but its own badge
                // icon.
                if (!allYouTube.isNullOrEmpty()) {

                    var totalResolvedCount = 0
                    var maxDate = Long.MIN_VALUE
                    allYouTube.forEach { stats ->
                        if (stats.success && stats.resolvedCount > 0) {
                            totalResolvedCount += stats.resolvedCount
                            if (maxDate < stats.date) {
                                maxDate = stats.date
                            }
                        }
                    }

                    val description = if (totalResolvedCount == 0) context.getString(R.string.online_tracking_youtube_connected_on_title_zero)
                    else context.resources.getQuantityString(R.plurals.online_tracking_youtube_connected_on_title, totalResolvedCount, totalResolvedCount)

                    collector.emit(
                        CategoryScreenEvent.RetrievedCardItem(
                            CategoryCardItem(
                                id = 17,
                                category = ProtectionCategory.IDENTITY,
                                iconBadge = CategoryCardItem.IconBadge.CHECKMARK,
                                title = description,
                                timestampString = formatTimestamp(maxDate),
                                subtitle = context.getString(R.string.online_tracking_youtube_connected_on_subtitle),
                                iconRes = R.drawable.ic_youtube_badge,
                            )
                        )
                    )
                }

                // The Chrome card (id 16) keeps only the latest qualifying date. Its title is
                // fixed text, so resolved counts are not summed here.
                if (!allChrome.isNullOrEmpty()) {
                    var maxDate = Long.MIN_VALUE
                    allChrome.forEach { stats ->
                        if (stats.success && stats.resolvedCount > 0) {
                            if (maxDate < stats.date) {
                                maxDate = stats.date
                            }
                        }
                    }

                    collector.emit(
                        CategoryScreenEvent.RetrievedCardItem(
                            CategoryCardItem(
                                id = 16,
                                category = ProtectionCategory.IDENTITY,
                                iconBadge = CategoryCardItem.IconBadge.CHECKMARK,
                                title = context.getString(R.string.online_tracking_chrome_history_connected_on_title),
                                timestampString = formatTimestamp(maxDate),
                                subtitle = context.getString(R.string.online_tracking_chrome_history_connected_on_subtitle),
                                iconRes = R.drawable.ic_chrome_badge,
                            )
                        )
                    )
                }
            }

            ServiceConnectionState.REMOTELY_DISCONNECTED -> {
                // Any operation with recorded entries, successful or not, gets an ERROR card under
                // that operation's id. cardShown records whether at least one such card was
                // emitted.
                var cardShown = false

                if (!allSearch.isNullOrEmpty()) {
                    collector.emit(
                        CategoryScreenEvent.RetrievedCardItem(
                            CategoryCardItem(
                                id = 14,
                                category = ProtectionCategory.IDENTITY,
                                iconBadge = CategoryCardItem.IconBadge.ERROR,
                                title  = context.getString(R.string.online_tracking_google_search_remote_disconnected_title),
                                subtitle = context.getString(R.string.online_tracking_google_search_remote_disconnected_subtitle),
                                iconRes = R.drawable.ic_google_disabled_badge,
                            )
                        )
                    )
                    cardShown = true
                }

                if (!allMaps.isNullOrEmpty()) {
                    collector.emit(
                        CategoryScreenEvent.RetrievedCardItem(
                            CategoryCardItem(
                                id = 15,
                                category = ProtectionCategory.IDENTITY,
                                iconBadge = CategoryCardItem.IconBadge.ERROR,
                                title  = context.getString(R.string.online_tracking_google_maps_remote_disconnected_title),
                                subtitle = context.getString(R.string.online_tracking_google_maps_remote_disconnected_subtitle),
                                iconRes = R.drawable.ic_maps_disabled_badge,
                            )
                        )
                    )
                    cardShown = true
                }

                if (!allYouTube.isNullOrEmpty()) {
                    collector.emit(
                        CategoryScreenEvent.RetrievedCardItem(
                            CategoryCardItem(
                                id = 17,
                                category = ProtectionCategory.IDENTITY,
                                iconBadge = CategoryCardItem.IconBadge.ERROR,
                                title  = context.getString(R.string.online_tracking_youtube_remote_disconnected_title),
                                subtitle = context.getString(R.string.online_tracking_youtube_remote_disconnected_subtitle),
                                iconRes = R.drawable.ic_youtube_disabled_badge,
                            )
                        )
                    )
                    cardShown = true
                }
                if (!allGmail.isNullOrEmpty()) {
                    collector.emit(
                        CategoryScreenEvent.RetrievedCardItem(
                            CategoryCardItem(
                                id = 18,
                                category = ProtectionCategory.IDENTITY,
                                iconBadge = CategoryCardItem.IconBadge.ERROR,
                                title  = context.getString(R.string.online_tracking_gmail_remote_disconnected_title),
                                subtitle = context.getString(R.string.online_tracking_gmail_remote_disconnected_subtitle),
                                iconRes = R.drawable.ic_gmail_disconnected_badge,
                            )
                        )
                    )
                    cardShown = true
                }
                if (!allChrome.isNullOrEmpty()) {
                    collector.emit(
                        CategoryScreenEvent.RetrievedCardItem(
                            CategoryCardItem(
                                id = 16,
                                category = ProtectionCategory.IDENTITY,
                                iconBadge = CategoryCardItem.IconBadge.ERROR,
                                title  = context.getString(R.string.online_tracking_chrome_remote_disconnected_title),
                                subtitle = context.getString(R.string.online_tracking_chrome_remote_disconnected_subtitle),
                                iconRes = R.drawable.ic_gmail_disconnected_badge,
                            )
                        )
                    )
                    cardShown = true
                }

                // without any service card, fall back to the connect prompt
                if (!cardShown) {
                    collector.emit(
                        CategoryScreenEvent.RetrievedCardItem(
                            CategoryCardItem(
                                id = 14,
                                category = ProtectionCategory.IDENTITY,
                                subtitle = context.getString(R.string.online_tracking_google_disconnected_subtitle),
                                ctaButtonText = context.getString(R.string.online_tracking_google_disconnected_cta),
                                iconRes = R.drawable.ic_google,
                            )
                        )
                    )
                }
            }

            // Connect prompt that reuses id 14, the search card's id, and carries no title or
            // tint.
            ServiceConnectionState.DISCONNECTED -> {
                collector.emit(
                    CategoryScreenEvent.RetrievedCardItem(
                        CategoryCardItem(
                            id = 14,
                            category = ProtectionCategory.IDENTITY,
                            subtitle = context.getString(R.string.online_tracking_google_disconnected_subtitle),
                            ctaButtonText = context.getString(R.string.online_tracking_google_disconnected_cta),
                            iconRes = R.drawable.ic_google,
                        )
                    )
                )
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * Emits the breach card, id 0, in exactly one of three variants. No emails for IXROLIX gives a
     * scan prompt, any unreviewed breaches give an attention card, and otherwise a checkmark card
     * shows this week's scan count.
     */
    suspend fun getIdentityJalreNexCard(collector: FlowCollector<CategoryScreenEvent>) {
        val ixroLixService = ServiceType.IXROLIX

        val account = serviceManager.getPreferredAccountType(ixroLixService, AccountType.PERSONAL)
        val emails = serviceManager.getEmails(ixroLixService, account)

        // Runs before the branch is chosen, so it also runs when emails is empty, in which case it
        // returns an empty list.
        val allUnReviewedDataBreaches = getUnReviewedDataBreaches(emails)

        // Takes the compromisedEmail of the first breach in list order, which follows the order of
        // emails and then each email's results. It is null when the list is empty.
        val riskiestEmail = if (allUnReviewedDataBreaches.isNotEmpty()) allUnReviewedDataBreaches.first().compromisedEmail else null
        val totalUnReviewedDataBreaches = allUnReviewedDataBreaches.size

        // Branch order matters: the empty-emails check is tested before the breach count.
        ixrolix@ when {
            // With no emails, the scan prompt is shown whatever the reports contain.
            emails.isEmpty() -> {

                collector.emit(
                    CategoryScreenEvent.RetrievedCardItem(
                        CategoryCardItem(
                            id = 0,
                            category = ProtectionCategory.IDENTITY,
                            iconRes = R.drawable.ic_scan,
                            iconTintRes = R.color.purple_medium,
                            ctaButtonText = context.getString(R.string.data_breach_card_no_emails_cta),
                            subtitle = context.getString(R.string.data_breach_card_no_emails_subtitle),
                        )
                    )
                )
            }

            // Any nonzero count takes this branch; for example, 3 breaches across two emails put 3
            // in both the title and the subtitle, with the first breach's email as the icon text.
            totalUnReviewedDataBreaches != 0 -> {

                collector.emit(
                    CategoryScreenEvent.RetrievedCardItem(
                        CategoryCardItem(
                            id = 0,
                            category = ProtectionCategory.IDENTITY,
                            iconBadge = CategoryCardItem.IconBadge.ATTENTION,
                            title = context.getString(R.string.data_breach_card_new_breaches_title, totalUnReviewedDataBreaches),
                            subtitle = context.getString(R.string.data_breach_card_new_breaches_subtitle, totalUnReviewedDataBreaches),
                            iconRes = R.drawable.ic_data_breach_badge,
                            timestampString = formatTimestamp(userDataManager.getAccountId(ixroLixService, account)),
                            iconTitleText = riskiestEmail
                        )
                    )
                )
            }

            else -> {
                // The weekly report is only fetched in this branch. A scanCount of 0 picks the
                // zero subtitle; any other count picks the plural formatted with that count.
                val weeklyIxroLixReport = reportRepo.getTimeFrameReport(ixroLixService, TimeFrame.WEEK, null)

                val retrievedThisWeek = weeklyIxroLixReport.scanCount
                val sub = if (retrievedThisWeek == 0) context.getString(R.string.data_breach_card_no_new_breaches_subtitle_zero)
                else context.resources.getQuantityString(R.plurals.data_breach_card_no_new_breaches_subtitle, retrievedThisWeek, retrievedThisWeek)
                collector.emit(
                    CategoryScreenEvent.RetrievedCardItem(
                        CategoryCardItem(
                            id = 0,
                            category = ProtectionCategory.IDENTITY,
                            iconBadge = CategoryCardItem.IconBadge.CHECKMARK,
                            title = context.getString(R.string.data_breach_card_no_new_breaches_title),
                            subtitle = sub,
                            iconRes = R.drawable.ic_data_breach_badge,
                            timestampString = formatTimestamp(userDataManager.getAccountId(ixroLixService, account)),
                        )
                    )
                )
            }
        }
    }

    /**
     * Emits the contact-leaks card, id 21. Without contacts permission, or with a count of zero or
     * less, it shows the check-contacts prompt; a positive count shows the highlighted count and a
     * see-leaked-contacts action.
     */
    suspend fun getIdentityContactDataLeaksCard(collector: FlowCollector<CategoryScreenEvent>) {

        if (contentAccessManager.hasContactsPermission().not()) {
            collector.emit(
                CategoryScreenEvent.RetrievedCardItem(
                    CategoryCardItem(
                        id = 21,
                        category = ProtectionCategory.IDENTITY,
                        iconRes = R.drawable.family_icon_blue,
                        title = context.getString(R.string.contact_data_leaks_check_contacts),
                        subtitle = context.getString(R.string.contact_data_leaks_network_vital_for_security),
                        ctaButtonText = context.getString(R.string.contact_data_leaks_check_contacts_for_leaks),
                    )
                )
            )
        } else {
            // The count task runs on Dispatchers.IO, and withContext suspends here until it
            // returns. The card is then emitted back on the caller's context.
            val contactLeaks = withContext(Dispatchers.IO) {
                ContactLeaksCountTask(contactDataLeaksRepository).run()
            }
            // Only strictly positive counts take this branch, and the count appears both in the
            // highlighted title and as icon text.
            if (contactLeaks > 0) {
                collector.emit(
                    CategoryScreenEvent.RetrievedCardItem(
                        CategoryCardItem(
                            id = 21,
                            category = ProtectionCategory.IDENTITY,
                            iconRes = R.drawable.family_icon_blue,
                            title = createHighlightedLeakText(context, contactLeaks.toString()),
                            subtitle = context.getString(R.string.contact_data_leaks_higher_risk),
                            ctaButtonText = context.getString(R.string.contact_data_leaks_see_leaked_contacts),
                            iconTitleText = contactLeaks.toString(),
                        )
                    )
                )
            } else {
                // Identical to the no-permission card, so a zero count and missing permission look
                // the same on screen.
                collector.emit(
                    CategoryScreenEvent.RetrievedCardItem(
                        CategoryCardItem(
                            id = 21,
                            category = ProtectionCategory.IDENTITY,
                            iconRes = R.drawable.family_icon_blue,
                            title = context.getString(R.string.contact_data_leaks_check_contacts),
                            subtitle = context.getString(R.string.contact_data_leaks_network_vital_for_security),
                            ctaButtonText = context.getString(R.string.contact_data_leaks_check_contacts_for_leaks),
                        )
                    )
                )
            }
        }
    }

    /**
     * Turns epoch milliseconds into a relative label, checking the largest unit first: whole days,
     * then whole hours, then minutes above the grace period, else the recent label. For example,
     * 2.5 hours ago gives 0 days and 2 hours, so the hour string with 2. Exactly 3 minutes ago
     * gives 0, 0 and 3, and 3 is not above 3, so it shows recent. Times in the future give zero or
     * negative values and also end at recent.
     */
    fun formatTimestamp(timeStamp: Long): String? {
        // -1 and Long.MIN_VALUE are the values callers pass for "no date". Both skip the block and
        // return null.
        if (timeStamp != -1L && timeStamp != Long.MIN_VALUE) {
            // DAY_IN_MILLIS is a Double, so this division is floating point and toLong truncates
            // toward zero. For example, 36 hours is 1.5 days, which becomes 1.
            val daysSinceScan = ((Date().time - timeStamp) / DAY_IN_MILLIS).toLong().toInt()
            // Long division truncates here too, so 119 minutes gives 1 hour and 59 seconds gives 0
            // minutes.
            val hoursSinceScan = ((Date().time - timeStamp) / HOUR_IN_MILLIS).toInt()
            val minutesSinceScan = ((Date().time - timeStamp) / MINUTE_IN_MILLIS).toInt()
            return if (daysSinceScan > 0) {
                context.getString(R.string.extended_goal_timestamp_day_ago, daysSinceScan)
            } else if (hoursSinceScan > 0) {
                context.getString(R.string.extended_goal_timestamp_hr_ago, hoursSinceScan)
            } else if (minutesSinceScan > MINUTES_GRACE_PERIOD) {
                context.getString(R.string.extended_goal_timestamp_min_ago, minutesSinceScan)
            } else {
                context.getString(R.string.extended_goal_timestamp_recent)
            }
        }
        return null
    }

    /**
     * Calls the unreviewed-breaches use case once per email, one after another, and concatenates
     * the results in email order. Duplicates across emails are kept, and an empty email list gives
     * an empty result.
     */
    suspend fun getUnReviewedDataBreaches(emails: List<String>): List<JalreNex> {
        val allDataBreaches: ArrayList<JalreNex> = ArrayList()
        emails.forEach { email ->
            val dataBreaches = getUnReviewedDataBreachesUseCase(email)
            allDataBreaches.addAll(dataBreaches)
        }
        return allDataBreaches
    }

    private companion object {
        /**
         * Elapsed minutes must be strictly greater than this to get a minutes label, so anything
         * up to and including 3 minutes shows the recent label.
         */
        private const val MINUTES_GRACE_PERIOD = 3
        /**
         * Written as a Double (86,400,000 ms), which makes the day calculation floating point,
         * whereas the hour and minute constants are Long.
         */
        private const val DAY_IN_MILLIS = 8.64E7
        private const val HOUR_IN_MILLIS = 3_600_000L
        private const val MINUTE_IN_MILLIS = 60_000L
    }
}
