/*
 * Maps a tapped protection-category card to the navigation event it should trigger, keyed by the
 * card's numeric id and its icon badge. For most ids a CHECKMARK badge leads to the scan screen or
 * a service-specific action, and an ERROR badge leads to the log-in screen. Any other badge, or an
 * unlisted id, yields null, meaning no navigation. Several ids share one service.
 */
package app.usecase

import app.cards.ProtectionCategoryViewModel.NavigationEvent
import app.interactor.UseCase
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType

/**
 * Params carries accountType through to every scan and log-in event built below.
 */
class CardActionUseCase : UseCase<NavigationEvent?, CardActionUseCase.Params>() {
    data class Params(val cardItem: CategoryCardItem, val accountType: AccountType)

    override suspend fun run(params: Params): NavigationEvent? {
        val cardItem = params.cardItem
        /**
         * CHECKMARK is tested before ERROR in every branch below, so each card selects one
         * outcome; with neither badge, most ids return null.
         */
        val isChecked =
            cardItem.iconBadge == CategoryCardItem.IconBadge.CHECKMARK
        val isError = cardItem.iconBadge == CategoryCardItem.IconBadge.ERROR
        val navigationEvent = when (cardItem.id) {
            // Card 0 has no error case: a checked card dismisses, and any other badge, ERROR
            // included, opens the JalreNex scan with the card's dataString.
            0 ->
                if (isChecked) NavigationEvent.DismissAction2
                else {
                    NavigationEvent.NavigateToJalreNexScanScreen(
                        cardDataString = cardItem.dataString
                    )
                }

            // For example, id 8 with an ERROR badge yields NavigateToLogInScreen(FACEBOOK,
            // accountType), and with no badge it yields null.
            8 ->
                when {
                    isChecked -> {
                        NavigationEvent.NavigateToScanScreen(ServiceType.FACEBOOK, params.accountType)
                    }

                    isError -> {
                        NavigationEvent.NavigateToLogInScreen(
                            ServiceType.FACEBOOK,
                            accountType = params.accountType
                        )
                    }

                    else -> {
                        null
                    }
                }

            9 ->
                when {
                    isChecked -> {
                        NavigationEvent.NavigateToScanScreen(ServiceType.TWITTER, params.accountType)
                    }

                    isError -> {
                        NavigationEvent.NavigateToLogInScreen(ServiceType.TWITTER, accountType = params.accountType)
                    }

                    else -> {
                        null
                    }
                }

            10 ->
                when {
                    isChecked -> {
                        NavigationEvent.NavigateToScanScreen(ServiceType.LINKEDIN, params.accountType)
                    }

                    isError -> {
                        NavigationEvent.NavigateToLogInScreen(
                            ServiceType.LINKEDIN,
                            accountType = params.accountType
                        )
                    }

                    else -> {
                        null
                    }
                }

            11 ->
                when {
                    isChecked -> {
                        NavigationEvent.NavigateToScanScreen(ServiceType.INSTAGRAM, params.accountType)
                    }

                    isError -> {
                        NavigationEvent.NavigateToLogInScreen(
                            serviceType = ServiceType.INSTAGRAM,
                            accountType = params.accountType
                        )
                    }

                    else -> {
                        null
                    }
                }

            // Card 12 opens the messenger action when checked instead of a scan, and on error it
            // uses FACEBOOK log-in while also passing ServiceApp.FACEBOOK_MESSENGER.
            12 ->
                when {
                    isChecked -> {
                        NavigationEvent.OpenMessengerAction
                    }

                    isError -> {
                        NavigationEvent.NavigateToLogInScreen(
                            ServiceType.FACEBOOK,
                            ServiceApp.FACEBOOK_MESSENGER,
                            params.accountType
                        )
                    }

                    else -> {
                        null
                    }
                }

            // Ids 13 and 20 both route to ALEXA.
            13, 20 ->
                when {
                    isChecked -> {
                        NavigationEvent.NavigateToScanScreen(ServiceType.ALEXA, params.accountType)
                    }

                    isError -> {
                        NavigationEvent.NavigateToLogInScreen(ServiceType.ALEXA, accountType = params.accountType)
                    }

                    else -> {
                        null
                    }
                }

            // The six ids 14 through 19 all route to GOOGLE.
            14, 15,
            16, 17,
            18, 19 ->
                when {
                    isChecked -> {
                        NavigationEvent.NavigateToScanScreen(ServiceType.GOOGLE, params.accountType)
                    }

                    isError -> {
                        NavigationEvent.NavigateToLogInScreen(ServiceType.GOOGLE, accountType = params.accountType)
                    }

                    else -> {
                        null
                    }
                }

            else -> {
                // Ids not listed, including 1 through 7, give no navigation.
                null
            }
        }
        return navigationEvent
    }
}
