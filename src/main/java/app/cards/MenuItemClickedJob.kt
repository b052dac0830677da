/*
 * Sends the family card mapper's event for privacy cards; other categories, or a null result, send
 * nothing.
 */
package app.cards

import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.protection.ProtectionCategory.PRIVACY

suspend fun ProtectionCategoryViewModel.menuItemClickedJob(card: CategoryCardItem) {
    when (card.category) {
        PRIVACY -> familyCardMapper(card)

        else -> null
    }?.let {
        partialStateChannel.send(it)
    }
}
