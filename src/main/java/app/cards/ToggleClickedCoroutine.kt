/*
 * Maps a toggled card to a state update and sends it. DEVICE cards go through badgeCardMapper, and
 * WORK_2FA cards go through serviceCardMapper.
 */
package app.cards

import app.interactor.UseCase
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.protection.ProtectionCategory
import app.interactor.execute

internal suspend fun toggleClickedCoroutine(
    viewModel: ProtectionCategoryViewModel,
    cardItem: CategoryCardItem,
) {
    viewModel.run {
        when (cardItem.category) {
            ProtectionCategory.DEVICE -> badgeCardMapper.execute(cardItem)
            ProtectionCategory.WORK_2FA -> serviceCardMapper.execute(cardItem)
            else -> null
        }
    }?.let {
        // Other categories yield null, and a null result sends nothing.
        viewModel.partialStateChannel.send(it)
    }
}
