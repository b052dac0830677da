/*
 * Maps a tapped category card to a ProtectionCategoryViewModel navigation event. Ids 9 and 11 open
 * the scan screen for Twitter or Instagram under the given account type. Id 4777 logs an analytics
 * pair and opens the address entry screen. Every other id gives null.
 */
package app.usecase

import app.analytics2.AnalyticsTracker
import app.cards.ProtectionCategoryViewModel
import app.interactor.UseCase
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType

/**
 * Use case that handles actions for the displayed category cards
 */
class CategoryCardActionUseCase(
    private val analyticsManager: AnalyticsTracker
) : UseCase<ProtectionCategoryViewModel.NavigationEvent?, CategoryCardActionUseCase.Params>() {

    override suspend fun run(params: Params): ProtectionCategoryViewModel.NavigationEvent? {
        // Stays null unless one of the three id branches assigns it.
        var navigationEvent: ProtectionCategoryViewModel.NavigationEvent? = null

        // Cards are identified by their numeric id
        when {
            (params.cardItem.id == 9) ->
                navigationEvent = ProtectionCategoryViewModel.NavigationEvent.NavigateToScanScreen(
                    ServiceType.TWITTER,
                    params.accountType
                )

            (params.cardItem.id == 11) ->
                navigationEvent = ProtectionCategoryViewModel.NavigationEvent.NavigateToScanScreen(
                    ServiceType.INSTAGRAM,
                    params.accountType
                )

            (params.cardItem.id == 4777) -> {
                // Tracking runs before the event is built, and the same "myPrivacy" source string
                // goes to both calls.
                analyticsManager.trackNamedPair("secureAddress", "myPrivacy")
                navigationEvent = ProtectionCategoryViewModel.NavigationEvent.StreetEnterAddressScreen("myPrivacy")
            }
        }

        return navigationEvent
    }

    /**
     * Only cardItem.id is read here, and accountType reaches only the two scan-screen events.
     */
    data class Params(
        val cardItem: CategoryCardItem,
        val accountType: AccountType
    )

}
