/*
 * Turns a CTA button tap into a function value that resolves the account type and runs
 * ctaButtonClickedJob for the item on the view model's scope.
 */
package app.navigation2

import app.cards.ctaButtonClickedJob
import app.cards.ProtectionCategoryViewModel
import androidx.lifecycle.viewModelScope
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.service.AccountType
import kotlinx.coroutines.launch

class CtaButtonClickedFunction(
    val receiver: ProtectionCategoryViewModel
) : Function1<CategoryCardItem, Unit> {
  override fun invoke(item: CategoryCardItem) {
    // Falls back to the personal account when no account type is known
    val accountType = receiver.args?.accountType ?: AccountType.PERSONAL
    // The job is launched, not awaited, so invoke returns before it finishes.
    receiver.viewModelScope.launch { receiver.ctaButtonClickedJob(item, accountType) }
  }
}
