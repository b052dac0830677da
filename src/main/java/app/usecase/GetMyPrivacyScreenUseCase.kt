/*
 * Builds the privacy category screen as a stream of card events. Each card is a CategoryCardItem
 * wrapped in RetrievedCardItem and emitted into the FlowCollector that performAction passes down.
 * getPrivacyCards runs the card builders one after another in a fixed order (Google Street View,
 * LinkedIn, Instagram, Twitter, Alexa, Google), so cards reach the collector in that order and
 * each builder suspends until its own emits return. Every builder emits at most one card, and a
 * service card is chosen by the connection state ServiceManager reports; any state other than
 * DISCONNECTED, REMOTELY_DISCONNECTED or CONNECTED emits nothing. Connected cards take their
 * counts from ReportRepository, and Instagram and Twitter also consult the operations
 * ServiceController returns.
 */
package app.usecase

import android.content.Context
import android.text.format.DateUtils
import app.alerts.AlertsPolicy
import app.category.CategoryScreenEvent
import app.category.CategoryScreenEvent.RetrievedCardItem
import app.di3.ServiceManager
import app.interactor.UseCase
import app.interactor.execute
import app.pvs.loading.ScopedFlowSource
import app.period.ArchiveStorage
import app.report.ReportRepository
import app.service.ServiceController
import service.google.GoogleOperation
import app.service2.AlexaOperation
import app.feature.Feature
import com.dorlalin.R
import com.dorlalin.core.entity.googlestreetview.BlurStatus
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.item.CategoryCardItem.IconBadge
import com.dorlalin.core.entity.protection.ProtectionCategory
import com.dorlalin.core.entity.report.ResolveStat
import com.dorlalin.core.entity.report.TimeFrame
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.service.ServiceConnectionState
import com.dorlalin.core.service.ServiceType
import com.dorlalin.logic.repository.googlestreetview.GoogleStreetViewRepository
import streetview.GetGoogleStreetViewCarousel
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date

/**
 * Holds only injected collaborators and no mutable state of its own, so every run rebuilds all
 * cards from the repositories. The context supplies every string, plural and resource lookup, and
 * AlertsPolicy is read only for the Street View feature check. Each service keeps one fixed card
 * id across all of its states: 4777 Street View, 10 LinkedIn, 11 Instagram, 9 Twitter, 13 Alexa,
 * 14 Google.
 */
class GetMyPrivacyScreenUseCase(
    private val context: Context,
    private val serviceManager: ServiceManager,
    private val reportRepo: ReportRepository,
    private val googleStreetViewRepository: GoogleStreetViewRepository,
    private val contentAccessManager: AlertsPolicy,
    private val userDataManager: ServiceController,
    private val getGoogleStreetViewCarousel: GetGoogleStreetViewCarousel,
) : ScopedFlowSource<UseCase.None, CategoryScreenEvent>() {

    /**
     * Overrides the ScopedFlowSource action. The input is UseCase.None and carries nothing, so the
     * whole screen comes from getPrivacyCards writing into this collector.
     */
    override suspend fun performAction(input: UseCase.None, collector: FlowCollector<CategoryScreenEvent>) {
        getPrivacyCards(collector)
    }

    /**
     * Emits one of two Street View cards: an invitation when no addresses are stored, or a summary
     * of the stored addresses with counts and an image carousel.
     */
    private suspend fun getGoogleStreetViewCard(collector: FlowCollector<CategoryScreenEvent>) {
        // When the feature is off this returns before touching the repository, so no Street View
        // card appears and no test addresses are inserted.
        if (!contentAccessManager.features.isEnabled(Feature.GOOGLE_STREET_VIEW)) {
            return
        }
        // This is called before the read below, so the list read next reflects the store as it is
        // after this call has returned.
        googleStreetViewRepository.insertTestBlurredAddressesIfAllowed()
        val googleStreetViewAddresses =
            googleStreetViewRepository.database.addressDao().getAll()

        // With no stored addresses the card carries no badge, counts or carousel. Only the blue
        // call to action asks the user to secure an address.
        if (googleStreetViewAddresses.isEmpty()) {
            val googleStreetViewCard = CategoryCardItem(
                id = 4777,
                category = ProtectionCategory.PRIVACY,
                iconRes = R.drawable.street_view_icon,
                iconBadge = IconBadge.NONE,
                title = context.getString(R.string.google_street_blur_address),
                subtitle = context.getString(R.string.google_street_blur_message),
                ctaButtonText = context.getString(R.string.google_street_secure_address),
                ctaButtonColor = R.color.blue_medium,
                ctaButtonTextColor = R.color.white,
            )
            // Both variants use id 4777, so the invitation and the summary are the same card id
            // whichever branch runs.
            collector.emit(RetrievedCardItem(googleStreetViewCard))
        } else {
            // Only PROCESSING and COMPLETED addresses are counted. Addresses in any other blur
            // status appear in neither count, though they still count toward the total shown on
            // the icon below.
            val pendingAddresses = googleStreetViewAddresses.count { it.blurStatus == BlurStatus.PROCESSING }
            val protectedAddresses = googleStreetViewAddresses.count { it.blurStatus == BlurStatus.COMPLETED }

            // Joins the two plural phrases. For example, 2 completed and 1 processing give the
            // blurred phrase for 2, then ", ", then the pending phrase for 1. If both counts are
            // 0, the subtitle is an empty string.
            val statusText = buildString {
                if (protectedAddresses > 0) {
                    append(
                        context.resources.getQuantityString(
                            R.plurals.google_street_address_blurred,
                            protectedAddresses,
                            protectedAddresses,
                        ),
                    )
                }
                // The separator is written only when both phrases are present, so a single phrase
                // never gets a leading or trailing comma.
                if (protectedAddresses > 0 && pendingAddresses > 0)
                    append(", ")

                if (pendingAddresses > 0) {
                    append(
                        context.resources.getQuantityString(
                            R.plurals.google_street_address_pending,
                            pendingAddresses,
                            pendingAddresses,
                        ),
                    )
                }
            }

            val title = context.getString(R.string.google_street_safety)

            // relative time text: days, hours, minutes (only above three) or "recent"
            val time = Date().time
            val timeStampText = if (time != -1L && time != Long.MIN_VALUE) {
                val daysAgo = ((Date().time - time) / 8.64E7).toLong().toInt()
                val hoursAgo = ((Date().time - time) / DateUtils.HOUR_IN_MILLIS).toInt()
                val minutesAgo = ((Date().time - time) / DateUtils.MINUTE_IN_MILLIS).toInt()
                when {
                    daysAgo > 0 -> context.getString(R.string.extended_goal_timestamp_day_ago, daysAgo)
                    hoursAgo > 0 -> context.getString(R.string.extended_goal_timestamp_hr_ago, hoursAgo)
                    minutesAgo > 3 -> context.getString(R.string.extended_goal_timestamp_min_ago, minutesAgo)
                    else -> context.getString(R.string.extended_goal_timestamp_recent)
                }
            } else {
                null
            }

            // The summary card shows a CHECKMARK badge and neutral button colours. iconTitleText
            // is the total number of stored addresses, including those in neither count; for
            // example, 3 addresses with 1 completed and 1 processing show "3" while the subtitle
            // covers only 2. The carousel is built from the same list by
            // GetGoogleStreetViewCarousel.
            val googleStreetViewCard = CategoryCardItem(
                id = 4777,
                category = ProtectionCategory.PRIVACY,
                iconRes = R.drawable.street_view_icon,
                iconBadge = IconBadge.CHECKMARK,
                title = title,
                subtitle = statusText,
                timestampString = timeStampText,
                ctaButtonText = context.getString(R.string.google_street_manage_addresses),
                secondaryCtaButtonText = context.getString(R.string.google_street_blur_other_address),
                ctaButtonColor = R.color.interface_background,
                iconTitleText = googleStreetViewAddresses.size.toString(),
                ctaButtonTextColor = R.color.action_text,
                secondaryCtaButtonColor = R.color.interface_background,
                secondaryCtaButtonTextColor = R.color.primary_text,
                imageCarousel = getGoogleStreetViewCarousel.execute(GetGoogleStreetViewCarousel.Params(googleStreetViewAddresses)),
                // The carousel takes the buttons' place: managing the addresses is in the card's menu
                showMoreMenu = true,
            )
            // Emitted last, after the carousel has been built, so this method returns only once
            // the summary card has been handed to the collector.
            collector.emit(RetrievedCardItem(googleStreetViewCard))
        }
    }


    /**
     * Emits the Alexa card (id 13) for the current connection state. When connected, the voice
     * history report decides between the deletions-on card with a count and the deletions-off card
     * inviting the user to delete recordings.
     */
    private suspend fun getPrivacyAlexaCard(collector: FlowCollector<CategoryScreenEvent>) {
        serviceManager.getPreferredAccountType(ServiceType.ALEXA, AccountType.PERSONAL)
        // Reads the all-time report for the voice history count operation. Its last entry and its
        // resolvedCount drive both connected variants below.
        val activity = reportRepo.getOperationReport(
            ServiceType.ALEXA,
            TimeFrame.FOREVER,
            AlexaOperation.READ_COUNT_VOICE_HISTORY_ACTIVITIES,
        )

        val recordings = activity.last
        // This is true only when the report has a last entry and that entry's operationName equals
        // the voice history operation's type. A null last entry gives false, so the deletions-off
        // card is shown.
        val isDeletionEnabled =
            recordings?.operationName == AlexaOperation.READ_COUNT_VOICE_HISTORY_ACTIVITIES.type

        // Only the connection state chooses the card; the report read above is used only in the
        // CONNECTED branch.
        val state = serviceManager.getConnectionState(ServiceType.ALEXA)

        when (state) {
            ServiceConnectionState.CONNECTED -> {
                // resolvedCount is shared by the title and the icon number, so the two always show
                // the same figure.
                val expectedCount = activity.resolvedCount

                // CARD FOR ALEXA CONNECTED WITH DELETIONS ON
                if (isDeletionEnabled) {
                    // A zero count uses a dedicated string instead of the plural. For example, 0
                    // gives the zero title, and 5 gives the plural form chosen for 5 with 5 filled
                    // in.
                    val title = if (expectedCount == 0) {
                        context.getString(R.string.online_tracking_alexa_connected_on_title_zero)
                    } else {
                        context.resources.getQuantityString(
                            R.plurals.online_tracking_alexa_connected_on_title,
                            expectedCount,
                            expectedCount,
                        )
                    }
                    // The card shows a CHECKMARK badge with neutral button colours. The icon
                    // number is left null at zero, so no "0" is shown; 42 shows "42".
                    val deletionsEnabledCard = CategoryCardItem(
                        id = 13,
                        iconRes = R.drawable.ic_alexa_badge,
                        subtitle = context.getString(R.string.privacy_alexa_connected_delete_on_subtitle),
                        iconTitleText = if (expectedCount == 0) {
                            null
                        } else {
                            expectedCount.toString()
                        },
                        ctaButtonText = context.getString(R.string.privacy_alexa_connected_delete_on_cta),
                        category = ProtectionCategory.PRIVACY,
                        iconBadge = IconBadge.CHECKMARK,
                        ctaButtonTextColor = R.color.primary_text,
                        ctaButtonColor = R.color.interface_background,
                        title = title,
                    )
                    collector.emit(RetrievedCardItem(deletionsEnabledCard))
                }
                // CARD FOR ALEXA CONNECTED WITH DELETIONS OFF
                else {
                    // Sets no icon badge and uses the blue call to action, prompting the user to
                    // turn on deletion of voice recordings.
                    val deletionsDisabledCard = CategoryCardItem(
                        id = 13,
                        category = ProtectionCategory.PRIVACY,
                        iconRes = R.drawable.ic_alexa_badge,
                        ctaButtonTextColor = R.color.white,
                        ctaButtonColor = R.color.blue_medium,
                        ctaButtonText = context.getString(R.string.checkup_service_option_delete_voice_recordings),
                        subtitle = context.getString(R.string.privacy_alexa_connected_delete_off_subtitle),
                        title = context.getString(R.string.alexa),
                    )
                    collector.emit(RetrievedCardItem(deletionsDisabledCard))
                }
            }

            ServiceConnectionState.DISCONNECTED -> {
                // Shown when Alexa is not connected. It has no badge, and its blue button uses the
                // shared Alexa connect text.
                val disconnectedCard = CategoryCardItem(
                    id = 13,
                    category = ProtectionCategory.PRIVACY,
                    iconRes = R.drawable.ic_alexa_badge,
                    ctaButtonTextColor = R.color.white,
                    ctaButtonColor = R.color.blue_medium,
                    ctaButtonText = context.getString(R.string.online_tracking_alexa_disconnected_cta),
                    subtitle = context.getString(R.string.privacy_alexa_disconnected_subtitle),
                    title = context.getString(R.string.privacy_alexa_title),
                )
                collector.emit(RetrievedCardItem(disconnectedCard))
            }

            ServiceConnectionState.REMOTELY_DISCONNECTED -> {
                // Remote disconnection swaps in the disabled icon and an ERROR badge. It keeps the
                // same connect button as the plain disconnected card, but with a different
                // subtitle.
                val contactSupportCard = CategoryCardItem(
                    id = 13,
                    category = ProtectionCategory.PRIVACY,
                    iconBadge = IconBadge.ERROR,
                    iconRes = R.drawable.ic_alexa_disabled_badge,
                    ctaButtonTextColor = R.color.white,
                    ctaButtonColor = R.color.blue_medium,
                    ctaButtonText = context.getString(R.string.online_tracking_alexa_disconnected_cta),
                    subtitle = context.getString(R.string.privacy_alexa_remotely_disconnected_subtitle),
                    title = context.getString(R.string.alexa),
                )
                collector.emit(RetrievedCardItem(contactSupportCard))
            }

            else -> {
                // Any other state emits no Alexa card. Since this is the last statement, the
                // return has the same effect as doing nothing.
                return
            }
        }
    }

    /**
     * Emits the Google card (id 14). When connected, the card is built from one batch report
     * covering six activities: a per-activity count decides which activity names are listed, and
     * the batch total is used for the title.
     */
    private suspend fun getPrivacyGoogleCards(collector: FlowCollector<CategoryScreenEvent>) {
        serviceManager.getPreferredAccountType(ServiceType.GOOGLE, AccountType.PERSONAL)

        // get all google activities in one call
        val batch = reportRepo.getResolveReportBatch(
            ServiceType.GOOGLE,
            TimeFrame.FOREVER,
            listOf(
                GoogleOperation.COUNT_SEARCH_ACTIVITIES,
                GoogleOperation.READ_MAPS_ACTIVITIES,
                GoogleOperation.READ_GMAIL_SEARCH_ACTIVITIES,
                GoogleOperation.READ_YOUTUBE_SEARCH_ACTIVITIES,
                GoogleOperation.READ_CHROME_HISTORY,
                GoogleOperation.READ_LOCATION_HISTORY,
            ),
        )

        // Each lookup is null when the batch holds no entry for that operation's type.
        // calculateActivityCount turns a null into 0, so a missing activity simply counts as
        // inactive.
        val youtubeActivity = batch.activities[GoogleOperation.READ_YOUTUBE_SEARCH_ACTIVITIES.type]
        val chromeActivity = batch.activities[GoogleOperation.READ_CHROME_HISTORY.type]
        val locationActivity = batch.activities[GoogleOperation.READ_LOCATION_HISTORY.type]
        val searchActivity = batch.activities[GoogleOperation.COUNT_SEARCH_ACTIVITIES.type]
        val mapsActivity = batch.activities[GoogleOperation.READ_MAPS_ACTIVITIES.type]
        val gmailActivity = batch.activities[GoogleOperation.READ_GMAIL_SEARCH_ACTIVITIES.type]

        // The batch is read before the state is known, although only the CONNECTED branch uses it.
        val state = serviceManager.getConnectionState(ServiceType.GOOGLE)

        when (state) {
            ServiceConnectionState.DISCONNECTED -> {
                // Shown when Google is not connected. It has no badge and a blue connect button.
                val disconnectedCard = CategoryCardItem(
                    id = 14,
                    category = ProtectionCategory.PRIVACY,
                    iconRes = R.drawable.ic_google_badge,
                    ctaButtonTextColor = R.color.white,
                    ctaButtonColor = R.color.blue_medium,
                    ctaButtonText = context.getString(R.string.online_tracking_google_disconnected_cta),
                    subtitle = context.getString(R.string.privacy_google_disconnected_subtitle),
                    title = context.getString(R.string.privacy_google_title),
                )
                collector.emit(RetrievedCardItem(disconnectedCard))
            }

            ServiceConnectionState.REMOTELY_DISCONNECTED -> {
                // Remote disconnection uses the disabled Google icon with an ERROR badge, and
                // keeps the same connect text as the disconnected card.
                val contactSupportCard = CategoryCardItem(
                    id = 14,
                    category = ProtectionCategory.PRIVACY,
                    iconBadge = IconBadge.ERROR,
                    iconRes = R.drawable.ic_google_disabled_badge,
                    ctaButtonTextColor = R.color.white,
                    ctaButtonColor = R.color.blue_medium,
                    ctaButtonText = context.getString(R.string.online_tracking_google_disconnected_cta),
                    subtitle = context.getString(R.string.privacy_google_remotely_disconnected_subtitle),
                    title = context.getString(R.string.privacy_google_title),
                )
                collector.emit(RetrievedCardItem(contactSupportCard))
            }

            ServiceConnectionState.CONNECTED -> {
                // Sums resolvedCount over stats that succeeded and resolved more than zero,
                // skipping failed or empty ones. A null or empty list gives 0. For example, stats
                // (success 5), (failed 3) and (success 0) sum to 5.
                fun calculateActivityCount(activity: List<ResolveStat>?) =
                    activity?.fold(0) { acc, stat ->
                        if (stat.success && stat.resolvedCount > 0) {
                            acc + stat.resolvedCount
                        } else {
                            acc
                        }
                    } ?: 0

                // Each of the six sums is only compared with zero below, so its size affects just
                // whether that activity's name is listed.
                val searchActivityCount = calculateActivityCount(searchActivity)

                val googleChromeActivityCount = calculateActivityCount(chromeActivity)

                val googleLocationActivityCount = calculateActivityCount(locationActivity)

                val originalGmailActivityCount = calculateActivityCount(gmailActivity)

                val originalMapsActivityCount = calculateActivityCount(mapsActivity)

                val originalYoutubeActivityCount = calculateActivityCount(youtubeActivity)

                // CARD FOR GOOGLE CONNECTED WITHOUT RESOLVED ACTIVITIES
                if (batch.resolvedCount == 0) {
                    // The choice uses the batch's own resolvedCount, not the six sums. The
                    // no-count card shows an ATTENTION badge and a blue button inviting the user
                    // to turn deletions on.
                    val title = context.getString(R.string.privacy_google_connected_no_count_title)
                    val subtitle = context.getString(R.string.privacy_google_connected_delete_off_subtitle)
                    val deletionsEnabledCard = CategoryCardItem(
                        id = 14,
                        iconRes = R.drawable.ic_google_badge,
                        subtitle = subtitle,
                        ctaButtonText = context.getString(R.string.privacy_google_connected_no_delete_cta),
                        category = ProtectionCategory.PRIVACY,
                        iconBadge = IconBadge.ATTENTION,
                        ctaButtonTextColor = R.color.white,
                        ctaButtonColor = R.color.blue_medium,
                        title = title,
                    )
                    collector.emit(RetrievedCardItem(deletionsEnabledCard))
                    // CARD FOR GOOGLE CONNECTED WITH RESOLVED ACTIVITIES
                } else {
                    // The title pluralises the batch total. For example, 120 picks the plural form
                    // for 120 and fills in 120, even if the per-activity sums differ from that
                    // total.
                    val title = context.resources.getQuantityString(
                        R.plurals.privacy_google_delete_count_title,
                        batch.resolvedCount,
                        batch.resolvedCount,
                    )

                    // which activities have anything resolved
                    val youtubeActive = originalYoutubeActivityCount > 0
                    // Each flag marks an activity whose summed resolved count is above zero. Only
                    // flagged activities are named in the subtitle.
                    val mapsActive = originalMapsActivityCount > 0
                    val gmailActive = originalGmailActivityCount > 0
                    val searchActive = searchActivityCount > 0
                    val locationActive = googleLocationActivityCount > 0
                    val googleChromeActive = googleChromeActivityCount > 0
                    // Counts the names already appended. Each connector choice compares it with
                    // activeItemsCount to tell whether the next name is the last one.
                    var activitiesMoved = 0
                    // activeItemsCount is the number of true flags, from 0 to 6. It decides both
                    // the connectors and which subtitle template is used.
                    val activeItemsCount = listOf(
                        youtubeActive,
                        mapsActive,
                        gmailActive,
                        searchActive,
                        locationActive,
                        googleChromeActive,
                    ).count { it }

                    // Names are appended in a fixed order: YouTube, Maps, Gmail, Search, Location,
                    // Chrome. For example, with YouTube and Maps active (count 2), Maps sees 2 ==
                    // 1 + 1 and gets the two-item connector between spaces. With YouTube, Maps and
                    // Gmail (count 3), Maps gets ", " and Gmail sees 3 == 2 + 1 with 2 moved, so
                    // the list ender and a space come first.
                    val activeItemsText = buildString {
                        // add each item we consume
                        if (youtubeActive) {
                            // YouTube is always first when active, so it never needs a connector.
                            append(context.getString(R.string.google_activity_youtube))
                            activitiesMoved++
                        }
                        if (mapsActive) {
                            // Handle the "and" connector within google activity list depending on the quantity of activities
                            if (this.isNotEmpty()) {
                                // Maps can only follow YouTube, so activitiesMoved is 1 here. If
                                // Maps is the last of exactly two names it gets the two-item
                                // connector; if more names follow it gets a comma.
                                if (activeItemsCount == activitiesMoved + 1) {
                                    append(
                                        " " + context.getString(R.string.privacy_google_connected_delete_on_two_item_connector) + " ",
                                    )
                                } else if (activeItemsCount > activitiesMoved + 1) {
                                    append(", ")
                                }
                            }
                            append(context.getString(R.string.google_activity_maps))
                            activitiesMoved++
                        }
                        if (gmailActive) {
                            // Handle the "and" connector within google activity list depending on the quantity of activities
                            if (this.isNotEmpty()) {
                                // When the builder is non-empty there are three cases. If this is
                                // the second and last name, the two-item connector goes between
                                // spaces. If it is the last after two or more names, the list
                                // ender goes with no space before it and one after. If names still
                                // follow, a comma is used.
                                if (activeItemsCount == activitiesMoved + 1 && activitiesMoved == 1) {
                                    // if there is only two items in the slot before google gmail, only use the small version
                                    append(" ")
                                    append(
                                        context.getString(R.string.privacy_google_connected_delete_on_two_item_connector),
                                    )
                                    append(" ")
                                } else if (activeItemsCount == activitiesMoved + 1 && activitiesMoved > 1) {
                                    // No space is written before the list ender, so any spacing or
                                    // comma before it must come from the string resource itself.
                                    append(context.getString(R.string.privacy_google_connected_delete_on_list_ender))
                                    append(" ")
                                } else if (activeItemsCount > activitiesMoved + 1) {
                                    append(", ")
                                }
                            }
                            append(context.getString(R.string.google_activity_gmail))
                            activitiesMoved++
                        }
                        if (searchActive) {
                            // Handle the "and" connector within google activity list depending on the quantity of activities
                            if (this.isNotEmpty()) {
                                // Search uses the same three connector cases as Gmail, counted
                                // against the names appended so far.
                                if (activeItemsCount == activitiesMoved + 1 && activitiesMoved == 1) {
                                    // if there is only two items in the slot before google search, only use the small version
                                    append(" ")
                                    append(
                                        context.getString(R.string.privacy_google_connected_delete_on_two_item_connector),
                                    )
                                    append(" ")
                                } else if (activeItemsCount == activitiesMoved + 1 && activitiesMoved > 1) {
                                    append(context.getString(R.string.privacy_google_connected_delete_on_list_ender))
                                    append(" ")
                                } else if (activeItemsCount > activitiesMoved + 1) {
                                    append(", ")
                                }
                            }
                            append(context.getString(R.string.google_activity_search))
                            activitiesMoved++
                        }
                        if (locationActive) {
                            // Handle the "and" connector within google activity list depending on the quantity of activities
                            if (this.isNotEmpty()) {
                                // Location uses the same three connector cases, so it can be the
                                // second-of-two, the last of a longer list, or a middle item.
                                if (activeItemsCount == activitiesMoved + 1 && activitiesMoved == 1) {
                                    // if there is only two items in the slot before google location, only use the small version
                                    append(" ")
                                    append(
                                        context.getString(R.string.privacy_google_connected_delete_on_two_item_connector),
                                    )
                                    append(" ")
                                } else if (activeItemsCount == activitiesMoved + 1 && activitiesMoved > 1) {
                                    append(context.getString(R.string.privacy_google_connected_delete_on_list_ender))
                                    append(" ")
                                } else if (activeItemsCount > activitiesMoved + 1) {
                                    append(", ")
                                }
                            }
                            append(context.getString(R.string.google_activity_location))
                            activitiesMoved++
                        }
                        if (googleChromeActive) {
                            // Handle the "and" connector within google activity list depending on the quantity of activities
                            if (this.isNotEmpty()) {
                                // Chrome is the last possible name, so activeItemsCount >
                                // activitiesMoved + 1 is never true here: Chrome always gets
                                // either the two-item connector or the list ender when it follows
                                // other names.
                                if (activeItemsCount == activitiesMoved + 1 && activitiesMoved == 1) {
                                    append(" " + context.getString(R.string.privacy_google_connected_delete_on_two_item_connector) + " ")
                                } else if (activeItemsCount == activitiesMoved + 1 && activitiesMoved > 1) {
                                    append(context.getString(R.string.privacy_google_connected_delete_on_list_ender) + " ")
                                } else if (activeItemsCount > activitiesMoved + 1) {
                                    append(", ")
                                }
                            }
                            append(context.getString(R.string.googleChrome))
                            activitiesMoved++
                        }
                    }

                    // pick the subtitle by how many activities are listed
                    val subtitle = if (activeItemsCount == 0) {
                        // Reached when the batch total is non-zero but no activity sums above zero
                        // under calculateActivityCount's rules. In that case it falls back to the
                        // same subtitle the no-count card uses.
                        context.getString(R.string.privacy_google_connected_delete_off_subtitle)
                    } else if (activeItemsCount == 1) {
                        // With one active activity there are no connectors, so the name alone
                        // fills the single-item template.
                        context.getString(
                            R.string.privacy_google_connected_delete_on_subtitle,
                            activeItemsText,
                        )
                    } else {
                        // Two or more names, already joined with their connectors, fill the
                        // multiple-items template.
                        context.getString(
                            R.string.privacy_google_connected_delete_on_multiple_items_subtitle,
                            activeItemsText,
                        )
                    }
                    val activitiesCTA = context.getString(R.string.privacy_google_connected_delete_cta)
                    // The card with counts shows a CHECKMARK badge and neutral button colours.
                    // Despite the variable's name, this is the card for resolved activities.
                    val deletionsOffCard = CategoryCardItem(
                        id = 14,
                        iconRes = R.drawable.ic_google_badge,
                        category = ProtectionCategory.PRIVACY,
                        title = title,
                        subtitle = subtitle,
                        iconBadge = IconBadge.CHECKMARK,
                        ctaButtonColor = R.color.interface_background,
                        ctaButtonText = activitiesCTA,
                        ctaButtonTextColor = R.color.primary_text,
                    )
                    collector.emit(RetrievedCardItem(deletionsOffCard))
                }
            }

            else -> {
                // Any other state emits no Google card. The return is the last statement, so it
                // ends the method as falling through would.
                return
            }
        }
    }

    /**
     * Emits the Instagram card (id 11). When connected, the card depends on whether the account is
     * enabled, whether the single configured operation is permanent deletion, and a count read
     * from the report repository.
     */
    private suspend fun getPrivacyInstagramCard(collector: FlowCollector<CategoryScreenEvent>) {
        val serviceType = ServiceType.INSTAGRAM
        // The preferred account is used only by the permanent-deletion count lookup below; the
        // other lookup passes null instead.
        val selectedAccount = serviceManager.getPreferredAccountType(serviceType, AccountType.PERSONAL)
        val state = serviceManager.getConnectionState(serviceType)

        when (state) {
            ServiceConnectionState.DISCONNECTED -> {
                // Shown when Instagram is not connected, with no badge and a blue connect button.
                val disconnectedCard = CategoryCardItem(
                    id = 11,
                    category = ProtectionCategory.PRIVACY,
                    iconRes = R.drawable.ic_instagram_badge,
                    ctaButtonTextColor = R.color.white,
                    ctaButtonColor = R.color.blue_medium,
                    ctaButtonText = context.getString(R.string.online_tracking_instagram_disconnected_cta),
                    subtitle = context.getString(R.string.privacy_instagram_disconnected_subtitle),
                    title = context.getString(R.string.privacy_instagram_title),
                )
                collector.emit(RetrievedCardItem(disconnectedCard))
            }

            ServiceConnectionState.REMOTELY_DISCONNECTED -> {
                // Remote disconnection uses the disabled Instagram icon and an ERROR badge, and
                // keeps the same connect text.
                val contactSupportCard = CategoryCardItem(
                    id = 11,
                    category = ProtectionCategory.PRIVACY,
                    iconBadge = IconBadge.ERROR,
                    iconRes = R.drawable.ic_instagram_disabled_badge,
                    ctaButtonTextColor = R.color.white,
                    ctaButtonColor = R.color.blue_medium,
                    ctaButtonText = context.getString(R.string.online_tracking_instagram_disconnected_cta),
                    subtitle = context.getString(R.string.privacy_instagram_remotely_disconnected_subtitle),
                    title = context.getString(R.string.instagram),
                )
                collector.emit(RetrievedCardItem(contactSupportCard))
            }

            ServiceConnectionState.CONNECTED -> {
                // This is read only in the CONNECTED branch. When false, the card asks the user to
                // turn the feature on, whatever the operations are.
                val enabled = serviceManager.isAccountEnabled(serviceType)

                // singleOrNull gives null when the operations are null, empty, or contain more
                // than one entry. Any of these falls into the non-deletion path below.
                val requiredOps =
                    userDataManager.getServiceOperations(serviceType)?.singleOrNull()

                // Permanent deletion reads getLatestReportTime for the preferred account; every
                // other case reads getLastRunTime with no account. Both Long results are narrowed
                // with toInt before being used as the plural count.
                val count = if (requiredOps == ArchiveStorage.DELETE_PERMANENTLY) {
                    reportRepo.getLatestReportTime(serviceType, selectedAccount).toInt()
                } else {
                    reportRepo.getLastRunTime(serviceType, null).toInt()
                }

                // These vals are declared without a value, so Kotlin requires each branch below to
                // assign all five exactly once. Any new branch must assign every one of them, or
                // it won't compile.
                val buCta: String
                val buTitle: String
                val buSubtitle: String
                val buCardColor: Int
                val buCtaColor: Int
                // A disabled account gets the plain service title and a blue button with white
                // text, and the count is not used.
                if (!enabled) {
                    buTitle = context.getString(R.string.instagram)
                    buSubtitle = context.getString(R.string.privacy_instagram_connected_subtitle)
                    buCta = context.getString(R.string.privacy_instagram_connected_cta)
                    buCardColor = R.color.blue_medium
                    buCtaColor = R.color.white
                } else {
                    // Permanent deletion pluralises the count in the title, but uses the archive
                    // subtitle, the same one the archive path uses.
                    if (requiredOps == ArchiveStorage.DELETE_PERMANENTLY) {
                        buTitle = context.resources.getQuantityString(
                            R.plurals.privacy_instagram_delete_enabled_title,
                            count,
                            count,
                        )
                        buSubtitle = context.getString(R.string.privacy_instagram_connected_archive_on_subtitle)
                        buCta = context.getString(R.string.privacy_instagram_connected_delete_on_cta)
                    } else {
                        // The inner count shadows the outer one with the same value. The when both
                        // returns the title and assigns buCta in each branch.
                        buTitle = when (val count = count) {
                            0 -> {
                                // A count of 0 shows the plain service name and the no-posts
                                // button text, not a zero plural.
                                buCta = context.getString(R.string.privacy_instagram_connected_archive_on_no_posts_cta)
                                context.getString(R.string.instagram)
                            }

                            else -> {
                                // A non-zero count, for example 7, gives the archive button text
                                // and the archive plural for 7.
                                buCta = context.getString(R.string.privacy_instagram_connected_archive_on_cta)
                                context.resources.getQuantityString(
                                    R.plurals.privacy_instagram_archive_enabled_title,
                                    count,
                                    count,
                                )
                            }
                        }
                        buSubtitle = context.getString(R.string.privacy_instagram_connected_archive_on_subtitle)
                    }

                    // Both enabled paths share neutral button colours, unlike the blue button of
                    // the disabled path.
                    buCardColor = R.color.interface_background
                    buCtaColor = R.color.primary_text
                }

                // Every connected variant shows a CHECKMARK badge and the same secondary button.
                // Only the title, subtitle, main button text and its colours vary with the branch
                // taken above.
                val instagramCard = CategoryCardItem(
                    id = 11,
                    category = ProtectionCategory.PRIVACY,
                    iconRes = R.drawable.ic_instagram_badge,
                    ctaButtonColor = buCardColor,
                    ctaButtonTextColor = buCtaColor,
                    iconBadge = IconBadge.CHECKMARK,
                    ctaButtonText = buCta,
                    secondaryCtaButtonText = context.getString(R.string.privacy_instagram_connected_secondary_cta),
                    title = buTitle,
                    subtitle = buSubtitle,
                    secondaryCtaButtonColor = R.color.interface_background,
                    secondaryCtaButtonTextColor = R.color.primary_text,
                )
                collector.emit(RetrievedCardItem(instagramCard))
            }

            else -> {
                // Any other state emits no Instagram card.
                return
            }
        }
    }

    /**
     * Emits the Twitter card (id 9) with the same branching as the Instagram card: connection
     * state, then whether the account is enabled, then whether the single configured operation is
     * permanent deletion, then the count.
     */
    private suspend fun getPrivacyTwitterCard(collector: FlowCollector<CategoryScreenEvent>) {
        val serviceType = ServiceType.TWITTER
        // Like Instagram, the preferred account is passed only to the permanent-deletion count
        // lookup.
        val selectedAccount = serviceManager.getPreferredAccountType(serviceType, AccountType.PERSONAL)
        val state = serviceManager.getConnectionState(serviceType)

        when (state) {
            ServiceConnectionState.DISCONNECTED -> {
                // Shown when Twitter is not connected, with no badge and a blue connect button.
                val disconnectedCard = CategoryCardItem(
                    id = 9,
                    category = ProtectionCategory.PRIVACY,
                    iconRes = R.drawable.ic_twitter_badge,
                    ctaButtonTextColor = R.color.white,
                    ctaButtonColor = R.color.blue_medium,
                    ctaButtonText = context.getString(R.string.online_tracking_twitter_disconnected_cta),
                    subtitle = context.getString(R.string.privacy_twitter_disconnected_subtitle),
                    title = context.getString(R.string.privacy_twitter_title),
                )
                collector.emit(RetrievedCardItem(disconnectedCard))
            }

            ServiceConnectionState.REMOTELY_DISCONNECTED -> {
                // Remote disconnection uses the disabled Twitter icon and an ERROR badge, and
                // keeps the same connect text.
                val contactSupportCard = CategoryCardItem(
                    id = 9,
                    category = ProtectionCategory.PRIVACY,
                    iconBadge = IconBadge.ERROR,
                    iconRes = R.drawable.ic_twitter_disabled_badge,
                    ctaButtonTextColor = R.color.white,
                    ctaButtonColor = R.color.blue_medium,
                    ctaButtonText = context.getString(R.string.online_tracking_twitter_disconnected_cta),
                    subtitle = context.getString(R.string.privacy_twitter_remotely_disconnected_subtitle),
                    title = context.getString(R.string.twitter),
                )
                collector.emit(RetrievedCardItem(contactSupportCard))
            }

            ServiceConnectionState.CONNECTED -> {
                // When false, the count below is read but not shown; the card just asks the user
                // to enable the feature.
                val enabled = serviceManager.isAccountEnabled(serviceType)

                // A null, empty or multi-entry operation list gives null here and so takes the
                // non-deletion path.
                val requiredOps =
                    userDataManager.getServiceOperations(serviceType)?.singleOrNull()

                // The count source depends on the operation, as in the Instagram card, and the
                // Long is narrowed with toInt for the plural.
                val count = if (requiredOps == ArchiveStorage.DELETE_PERMANENTLY) {
                    reportRepo.getLatestReportTime(serviceType, selectedAccount).toInt()
                } else {
                    reportRepo.getLastRunTime(serviceType, null).toInt()
                }

                // All five vals must be assigned exactly once on every path below, which Kotlin
                // checks at compile time.
                val buCta: String
                val buTitle: String
                val buSubtitle: String
                val buCardColor: Int
                val buCtaColor: Int
                // A disabled account shows the plain Twitter title, the connected subtitle and a
                // blue button with white text.
                if (!enabled) {
                    buTitle = context.getString(R.string.twitter)
                    buSubtitle = context.getString(R.string.privacy_twitter_connected_subtitle)
                    buCta = context.getString(R.string.privacy_twitter_connected_cta)
                    buCardColor = R.color.blue_medium
                    buCtaColor = R.color.white
                } else {
                    if (requiredOps == ArchiveStorage.DELETE_PERMANENTLY) {
                        // Permanent deletion pluralises the count in the title. Here the subtitle
                        // is the plain connected subtitle, the same one the disabled branch shows.
                        buTitle = context.resources.getQuantityString(
                            R.plurals.privacy_twitter_delete_enabled_title,
                            count,
                            count,
                        )
                        buSubtitle = context.getString(R.string.privacy_twitter_connected_subtitle)
                        buCta =
                            context.getString(R.string.privacy_twitter_connected_delete_on_cta)
                    } else {
                        // Used as a statement, this when assigns both buCta and buTitle in each
                        // branch, not returning the title as the Instagram version does.
                        when (val count = count) {
                            0 -> {
                                // A count of 0 shows the no-tweets button text with the plain
                                // Twitter title.
                                buCta =
                                    context.getString(R.string.privacy_twitter_connected_archive_on_no_tweets_cta)
                                buTitle =
                                    context.getString(R.string.twitter)
                            }

                            else -> {
                                // A non-zero count, for example 12, gives the archive button text
                                // and the archive plural for 12.
                                buCta = context.getString(
                                    R.string.privacy_twitter_connected_archive_on_cta
                                )
                                buTitle = context.resources.getQuantityString(
                                    R.plurals.privacy_twitter_archive_enabled_title,
                                    count,
                                    count,
                                )
                            }
                        }
                        buSubtitle = context.getString(R.string.privacy_twitter_connected_archive_on_subtitle)
                    }

                    // Both enabled paths share neutral button colours.
                    buCardColor = R.color.interface_background
                    buCtaColor = R.color.primary_text
                }
                // Every connected variant shows a CHECKMARK badge and the same secondary button;
                // the branch only chooses the title, subtitle, main button text and colours.
                val twitterCard = CategoryCardItem(
                    id = 9,
                    category = ProtectionCategory.PRIVACY,
                    iconRes = R.drawable.ic_twitter_badge,
                    ctaButtonColor = buCardColor,
                    ctaButtonTextColor = buCtaColor,
                    iconBadge = IconBadge.CHECKMARK,
                    ctaButtonText = buCta,
                    secondaryCtaButtonText = context.getString(R.string.privacy_twitter_connected_secondary_cta),
                    title = buTitle,
                    subtitle = buSubtitle,
                    secondaryCtaButtonColor = R.color.interface_background,
                    secondaryCtaButtonTextColor = R.color.primary_text,
                )

                collector.emit(RetrievedCardItem(twitterCard))
            }

            else -> {
                // Any other state emits no Twitter card.
                return
            }
        }
    }

    /**
     * Runs every card builder in sequence on one collector, so the emit order is the screen order.
     * Each call suspends until its cards are emitted, and a service in a state with no card adds
     * nothing. LinkedIn is built inline, without a report lookup.
     */
    suspend fun getPrivacyCards(collector: FlowCollector<CategoryScreenEvent>) {
        // GOOGLE STREET VIEW
        getGoogleStreetViewCard(collector)

        // LINKEDIN
        val linkedInService = serviceManager.getConnectionState(ServiceType.LINKEDIN)

        // LinkedIn needs only the connection state. Each of the three handled states maps to one
        // fixed card, and no counts are involved.
        when (linkedInService) {
            ServiceConnectionState.DISCONNECTED -> {
                // Shown when LinkedIn is not connected, with no badge and a blue connect button.
                val disconnectedCard = CategoryCardItem(
                    id = 10,
                    category = ProtectionCategory.PRIVACY,
                    iconRes = R.drawable.ic_linkedin_badge,
                    ctaButtonTextColor = R.color.white,
                    ctaButtonColor = R.color.blue_medium,
                    ctaButtonText = context.getString(R.string.online_tracking_linkedin_disconnected_cta),
                    subtitle = context.getString(R.string.online_tracking_linkedin_disconnected_subtitle),
                    title = context.getString(R.string.privacy_linkedin_title),
                )
                collector.emit(RetrievedCardItem(disconnectedCard))
            }

            ServiceConnectionState.REMOTELY_DISCONNECTED -> {
                // Remote disconnection uses the disabled LinkedIn icon and an ERROR badge, and
                // keeps the same connect text.
                val contactSupportCard = CategoryCardItem(
                    id = 10,
                    category = ProtectionCategory.PRIVACY,
                    iconBadge = IconBadge.ERROR,
                    iconRes = R.drawable.ic_linkedin_disabled_badge,
                    ctaButtonTextColor = R.color.white,
                    ctaButtonColor = R.color.blue_medium,
                    ctaButtonText = context.getString(R.string.online_tracking_linkedin_disconnected_cta),
                    subtitle = context.getString(R.string.privacy_linkedin_remotely_disconnected_subtitle),
                    title = context.getString(R.string.linkedin),
                )
                collector.emit(RetrievedCardItem(contactSupportCard))
            }

            ServiceConnectionState.CONNECTED -> {
                // The connected card is static: a CHECKMARK badge, neutral button colours and a
                // fixed subtitle, with no count.
                val connectedCard = CategoryCardItem(
                    id = 10,
                    category = ProtectionCategory.PRIVACY,
                    iconRes = R.drawable.ic_linkedin_badge,
                    ctaButtonTextColor = R.color.primary_text,
                    ctaButtonColor = R.color.interface_background,
                    ctaButtonText = context.getString(R.string.privacy_linkedin_connected_cta),
                    subtitle = context.getString(R.string.privacy_linkedin_connected_subtitle),
                    title = context.getString(R.string.linkedin),
                    iconBadge = IconBadge.CHECKMARK,
                )
                collector.emit(RetrievedCardItem(connectedCard))
            }

            else -> Unit
        }

        // INSTAGRAM
        getPrivacyInstagramCard(collector)

        // TWITTER
        getPrivacyTwitterCard(collector)

        // ALEXA
        getPrivacyAlexaCard(collector)

        // GOOGLE
        getPrivacyGoogleCards(collector)
    }
}
