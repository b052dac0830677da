/*
 * Turns a card click into a function value: invoke resolves the account type, then hands the item
 * to CardClickAction on the view model's coroutine scope.
 */
package app.navigation2

import app.cards.CardClickAction
import app.cards.ProtectionCategoryViewModel
import androidx.lifecycle.viewModelScope
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.service.AccountType
import kotlinx.coroutines.launch

class CardClickedFunction(
    val receiver: ProtectionCategoryViewModel
) : Function1<CategoryCardItem, Unit> {
    override fun invoke(item: CategoryCardItem) {
        // Falls back to the personal account when no account type is known
        val accountType = receiver.args?.accountType ?: AccountType.PERSONAL
        // Returns at once; the action is cancelled if the view model is cleared.
        receiver.viewModelScope.launch { CardClickAction(receiver, item, accountType)() }
    }
}
