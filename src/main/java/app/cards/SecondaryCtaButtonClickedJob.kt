/*
 * Maps a secondary CTA tap to at most one navigation event by category and sends it. Money,
 * device, identity and privacy each use their own mapper; other categories, or a null result, send
 * nothing.
 */
package app.cards

import app.cards.ProtectionCategoryViewModel.NavigationEvent
import app.usecase.CategoryCardActionUseCase
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.protection.ProtectionCategory.DEVICE
import com.dorlalin.core.entity.protection.ProtectionCategory.IDENTITY
import com.dorlalin.core.entity.protection.ProtectionCategory.MONEY
import com.dorlalin.core.entity.protection.ProtectionCategory.PRIVACY
import com.dorlalin.core.entity.service.AccountType

suspend fun ProtectionCategoryViewModel.secondaryCtaButtonClickedJob(
    categoryItem: CategoryCardItem,
    accountType: AccountType
) {
    // The cast lets the differing mapper results share one nullable event type; a non-null result
    // that is not a NavigationEvent throws here.
    val navigationEvent: NavigationEvent? = when (categoryItem.category) {
        MONEY -> moneySecondaryCtaMapper(categoryItem)
        DEVICE -> roboCallCardMapper(categoryItem)
        IDENTITY -> secureAddressActionUseCase(categoryItem)
        // This uses CategoryCardActionUseCase, not the IdentityCardActionUseCase that the primary
        // CTA uses for IDENTITY.
        PRIVACY -> categoryCardActionUseCase(CategoryCardActionUseCase.Params(categoryItem, accountType))
        else -> null
    } as NavigationEvent?
    navigationEvent?.let {
        partialStateChannel.send(it)
    }
}
