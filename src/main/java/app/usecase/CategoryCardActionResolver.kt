/*
 * Turns a tap on a privacy category card into the NavigationEvent the screen should follow, or
 * null when the tap leads nowhere. The card id picks the service. For most services, the card's
 * icon badge decides between logging in and scanning, while two services ask ServiceManager for
 * the live connection state. For connected cards of two services, the visible CTA text picks the
 * archive screen. One card id opens a street-view flow and logs analytics.
 */
package app.usecase

import android.content.Context
import app.analytics2.AnalyticsTracker
import app.cards.ProtectionCategoryViewModel.NavigationEvent
import app.di3.ServiceManager
import app.interactor.UseCase
import com.dorlalin.R
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.service.ServiceConnectionState
import com.dorlalin.core.service.ServiceType

class CategoryCardActionResolver(
    private val serviceManager: ServiceManager,
    private val context: Context,
    private val analyticsManager: AnalyticsTracker
) : UseCase<NavigationEvent?, CategoryCardActionResolver.Params>() {

    data class Params(
        val cardItem: CategoryCardItem,
        val accountType: AccountType
    )

    override suspend fun run(params: Params): NavigationEvent? {
        val cardItem = params.cardItem
        val cardBadge = cardItem.iconBadge
        /**
         * A NONE or ERROR badge counts as not connected, so those taps lead to login; any other
         * badge is treated as a linked account.
         */
        val isNotConnectedClick =
            cardBadge == CategoryCardItem.IconBadge.NONE || cardItem.iconBadge == CategoryCardItem.IconBadge.ERROR
        val cardAction = cardItem.id
        val accountType = params.accountType
        /**
         * The account type from Params is passed only to login and scan events; archive and
         * street-view events don't take it.
         */
        return when (cardAction) {
            10 -> {
                if (isNotConnectedClick) {
                    NavigationEvent.NavigateToLogInScreen(
                        serviceType = ServiceType.LINKEDIN,
                        accountType = accountType
                    )
                } else {
                    NavigationEvent.NavigateToScanScreen(
                        serviceType = ServiceType.LINKEDIN,
                        accountType = accountType
                    )
                }
            }

            13 -> {
                // Unlike the badge-driven cards, this asks ServiceManager directly, and any state
                // other than CONNECTED sends the user to login.
                val connectionState = serviceManager.getConnectionState(ServiceType.ALEXA)
                if (connectionState == ServiceConnectionState.CONNECTED) {
                    NavigationEvent.NavigateToScanScreen(
                        serviceType = ServiceType.ALEXA,
                        accountType = accountType
                    )
                } else {
                    NavigationEvent.NavigateToLogInScreen(ServiceType.ALEXA, accountType = accountType)
                }
            }

            14 -> {
                val connectionState = serviceManager.getConnectionState(ServiceType.GOOGLE)
                if (connectionState == ServiceConnectionState.CONNECTED) {
                    NavigationEvent.NavigateToScanScreen(
                        serviceType = ServiceType.GOOGLE,
                        accountType = accountType
                    )
                } else {
                    NavigationEvent.NavigateToLogInScreen(
                        ServiceType.GOOGLE,
                        accountType = accountType
                    )
                }
            }

            9 -> {
                if (isNotConnectedClick) {
                    NavigationEvent.NavigateToLogInScreen(ServiceType.TWITTER, accountType = accountType)
                } else {
                    // The branch is chosen by matching the card's CTA text against localized
                    // strings, so the label must have been built from these same resources. Three
                    // connected labels open archive settings, and the archive-on label opens
                    // archived content.
                    when (cardItem.ctaButtonText) {
                        context.getString(R.string.privacy_twitter_connected_cta),
                        context.getString(R.string.privacy_twitter_connected_delete_on_cta),
                        context.getString(R.string.privacy_twitter_connected_archive_on_no_tweets_cta) ->
                            NavigationEvent.OpenArchiveSettings(
                                serviceType = ServiceType.TWITTER
                            )

                        context.getString(R.string.privacy_twitter_connected_archive_on_cta) ->
                            NavigationEvent.OpenArchivedContent(
                                serviceType = ServiceType.TWITTER
                            )

                        else -> {
                            // A connected card whose label matches none of these strings yields no
                            // navigation.
                            null
                        }
                    }
                }
            }

            11 -> {
                if (isNotConnectedClick) {
                    NavigationEvent.NavigateToLogInScreen(
                        serviceType = ServiceType.INSTAGRAM,
                        accountType = accountType
                    )
                } else {
                    // Follows the same rule as the Twitter card, using the Instagram labels.
                    when (cardItem.ctaButtonText) {
                        context.getString(R.string.privacy_instagram_connected_cta),
                        context.getString(R.string.privacy_instagram_connected_delete_on_cta),
                        context.getString(R.string.privacy_instagram_connected_archive_on_no_posts_cta) ->
                            NavigationEvent.OpenArchiveSettings(
                                serviceType = ServiceType.INSTAGRAM
                            )

                        context.getString(R.string.privacy_instagram_connected_archive_on_cta) ->
                            NavigationEvent.OpenArchivedContent(
                                serviceType = ServiceType.INSTAGRAM
                            )

                        else -> {
                            null
                        }
                    }
                }
            }

            4777 -> {
                // A card without dataString is taken as not signed up, so the tap is logged and
                // starts sign-up. With dataString set, the manage screen opens instead.
                if (cardItem.dataString == null) {
                    analyticsManager.trackEvent("secureAddress", "myPrivacy")
                    NavigationEvent.StreetViewSignupFlow(source = "myPrivacy")
                } else {
                    NavigationEvent.StreetViewManageScreen("myPrivacy")
                }
            }

            else -> {
                // Unknown card ids give null.
                null
            }
        }
    }
}
