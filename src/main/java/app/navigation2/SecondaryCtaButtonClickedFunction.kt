/*
 * Turns a secondary CTA button tap into a function value; invoke resolves the account type and
 * launches secondaryCtaButtonClickedJob for the item on the view model's scope.
 */
package app.navigation2

import app.cards.ProtectionCategoryViewModel
import app.cards.secondaryCtaButtonClickedJob
import androidx.lifecycle.viewModelScope
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.service.AccountType
import kotlinx.coroutines.launch

class SecondaryCtaButtonClickedFunction(
    val receiver: ProtectionCategoryViewModel
) : Function1<CategoryCardItem, Unit> {
  override fun invoke(item: CategoryCardItem) {
    // Falls back to the personal account when no account type is known
    val accountType = receiver.args?.accountType ?: AccountType.PERSONAL
    // Launched, not awaited: invoke returns before the job runs.
    receiver.viewModelScope.launch { receiver.secondaryCtaButtonClickedJob(item, accountType) }
  }
}
