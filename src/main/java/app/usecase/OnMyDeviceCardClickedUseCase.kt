/*
 * Maps a click on a device protection category card to a navigation event, or to null when the
 * card id or its state needs no navigation.
 */
package app.usecase

import app.cards.ProtectionCategoryViewModel
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.allevex.AlleVexData
import app.interactor.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.allevex.dao.getAlleVexData
import app.allevex.dao.AlleVexService

class OnMyDeviceCardClickedUseCase(
    private val alleVexService: AlleVexService
) : UseCase<ProtectionCategoryViewModel.NavigationEvent?, CategoryCardItem>() {
    
    override suspend fun run(cardItem: CategoryCardItem): ProtectionCategoryViewModel.NavigationEvent? {
        // Card ids not listed here give null, so the caller has nothing to navigate to.
        return when (cardItem.id) {
            // Wi-Fi Protect card
            1066 -> {
                // Reads the Wi-Fi data on the main dispatcher; its isOn flag decides between the
                // on event and the dialog.
                val alleVexData: AlleVexData = withContext(
                    Dispatchers.Main,
                    { alleVexService.getAlleVexData() }
                )
                
                if (alleVexData.isOn) {
                    ProtectionCategoryViewModel.NavigationEvent.AlleVexOn
                } else {
                    ProtectionCategoryViewModel.NavigationEvent.AlleVexDialog(
                        isOff = true,
                        openSettingsResultCode = 2
                    )
                }
            }
            7 -> {
                // For id 7, only a CHECKMARK or ERROR badge opens the device warning; any other
                // badge gives null.
                when {
                    cardItem.iconBadge == CategoryCardItem.IconBadge.CHECKMARK || 
                    cardItem.iconBadge == CategoryCardItem.IconBadge.ERROR -> {
                        ProtectionCategoryViewModel.NavigationEvent.ShowDeviceWarning
                    }
                    else -> null
                }
            }
            20485 -> {
                ProtectionCategoryViewModel.NavigationEvent.OpenSecurityAlerts
            }
            else -> null
        }
    }
}
