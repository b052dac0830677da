/*
 * Maps a tapped identity card to the NavigationEvent the category screen follows, and tracks
 * analytics for some cards. The card id picks the branch. Within a branch, dataString, iconBadge
 * or whether ServiceManager reports a service as linked chooses between a setup or login screen
 * and a manage or scan screen. The account type from Params is passed through to every login and
 * scan event. An id that matches no branch yields null, while id 0 yields NoAction.
 */
package app.usecase

import app.analytics2.AnalyticsTracker
import app.cards.ProtectionCategoryViewModel.NavigationEvent
import app.di3.ServiceManager
import app.interactor.UseCase
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.subscription.ReferralInviteType
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType

class IdentityCardActionUseCase(
    private val serviceManager: ServiceManager,
    private val analyticsManager: AnalyticsTracker

) : UseCase<Any?, IdentityCardActionUseCase.Params>() {

    data class Params(
        val cardItem: CategoryCardItem,
        val accountType: AccountType
    )

    override suspend fun run(params: Params): Any? {
        val cardItem = params.cardItem

        /**
         * The outer when handles 0, 4777, 21 and 22, and every other id falls to the inner when.
         * An id listed in both would only ever reach the outer branch.
         */
        return when (cardItem.id) {
            0 -> {
                NavigationEvent.NoAction
            }

            // secure address
            4777 -> {
                // A null dataString leads to the enter-address screen, and only that path tracks
                // the tap. Otherwise the manage screen opens with the same screen id and no
                // tracking.
                if (cardItem.dataString == null) {
                    val screenId = "myIdentity"
                    analyticsManager.trackNamedPair("secureAddress", screenId)
                    NavigationEvent.StreetEnterAddressScreen(screenId)
                } else {
                    NavigationEvent.StreetViewManageScreen("myIdentity")
                }
            }
            // contact data leaks
            21 -> {
                // This is tracked on every tap, before the branch. A null dataString starts the
                // contact scan; otherwise the leak list opens, both with the same invite type.
                analyticsManager.trackMessage("myIdentity")
                if (cardItem.dataString == null) {
                    NavigationEvent.ScanContactsFlow(ReferralInviteType.SHARE_SHEET_CONTACT_DATA_LEAKS_v1)
                } else {
                    NavigationEvent.ContactDataLeaksListScreen(ReferralInviteType.SHARE_SHEET_CONTACT_DATA_LEAKS_v1)
                }
            }
            // slack
            22 -> {
                // A NONE or ERROR badge sends Slack to login, and any other badge goes to scan.
                // Example: badge ERROR gives NavigateToLogInScreen(SLACK, null, accountType).
                if (cardItem.iconBadge == CategoryCardItem.IconBadge.NONE || cardItem.iconBadge == CategoryCardItem.IconBadge.ERROR) {
                    NavigationEvent.NavigateToLogInScreen(ServiceType.SLACK, null, params.accountType)
                } else {
                    NavigationEvent.NavigateToScanScreen(ServiceType.SLACK, params.accountType)

                }
            }
            else -> {
                when (cardItem.id) {
                    // facebook
                    8 -> {
                        // Facebook, Twitter, LinkedIn, Instagram and Google always open login,
                        // whatever their link state, with no service app named.
                        NavigationEvent.NavigateToLogInScreen(
                            ServiceType.FACEBOOK,
                            null,
                            params.accountType
                        )
                    }
                    // twitter
                    9 -> {
                        NavigationEvent.NavigateToLogInScreen(
                            ServiceType.TWITTER,
                            null,
                            params.accountType
                        )
                    }
                    // linkedin
                    10 -> {
                        NavigationEvent.NavigateToLogInScreen(
                            ServiceType.LINKEDIN,
                            null,
                            params.accountType
                        )
                    }
                    // instagram
                    11 -> {
                        NavigationEvent.NavigateToLogInScreen(
                            ServiceType.INSTAGRAM,
                            null,
                            params.accountType
                        )
                    }
                    // messenger
                    12 -> {
                        // Messenger depends on the Facebook link. If Facebook is unlinked,
                        // Facebook login opens with the Messenger app named; if it is linked, the
                        // result is OpenMessengerAction.
                        if (!serviceManager.isServiceLinked(ServiceType.FACEBOOK)) {
                            NavigationEvent.NavigateToLogInScreen(
                                ServiceType.FACEBOOK,
                                ServiceApp.FACEBOOK_MESSENGER,
                                params.accountType
                            )
                        } else {
                            NavigationEvent.OpenMessengerAction
                        }
                    }
                    // Alexa
                    13 -> {
                        // Alexa checks its own link: a linked Alexa goes to scan, and an unlinked
                        // one goes to login.
                        if (serviceManager.isServiceLinked(ServiceType.ALEXA)) {
                            NavigationEvent.NavigateToScanScreen(ServiceType.ALEXA, params.accountType)
                        } else {
                            NavigationEvent.NavigateToLogInScreen(ServiceType.ALEXA, null, params.accountType)
                        }
                    }
                    // google
                    14 -> {
                        NavigationEvent.NavigateToLogInScreen(ServiceType.GOOGLE, null, params.accountType)
                    }
                    else -> null
                }
            }
        }

    }

}
