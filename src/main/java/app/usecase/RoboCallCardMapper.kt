/*
 * Maps a tapped category card to a navigation event, reacting only to card id 4671. With no
 * dataString it opens the register flow. Otherwise it first logs an intro analytics event and then
 * opens the phone number screen. Every other id returns null.
 */
package app.usecase

import app.analytics2.AnalyticsTracker
import app.cards.ProtectionCategoryViewModel
import app.interactor.UseCase
import com.dorlalin.core.entity.item.CategoryCardItem

class RoboCallCardMapper(
    private val analyticsManager: AnalyticsTracker
) : UseCase<ProtectionCategoryViewModel.NavigationEvent?, CategoryCardItem>() {
    override suspend fun run(cardItem: CategoryCardItem): ProtectionCategoryViewModel.NavigationEvent? {
        var navigation: ProtectionCategoryViewModel.NavigationEvent? = null
        if (cardItem.id == 4671) {
            navigation = if (cardItem.dataString == null) {
                ProtectionCategoryViewModel.NavigationEvent.FtcRegisterFlow()
            } else {
                analyticsManager.logEvent("RoboCall:Intro", "myDevice")
                ProtectionCategoryViewModel.NavigationEvent.FtcEnterPhoneNumberScreen()
            }
        }
        return navigation
    }
}
