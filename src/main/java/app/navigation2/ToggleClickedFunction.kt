/*
 * Turns a toggle tap into a function value that launches toggleClickedCoroutine for the item on
 * the view model's scope, passing no account type.
 */
package app.navigation2

import app.cards.ProtectionCategoryViewModel
import app.cards.toggleClickedCoroutine
import androidx.lifecycle.viewModelScope
import com.dorlalin.core.entity.item.CategoryCardItem
import kotlinx.coroutines.launch

class ToggleClickedFunction(
    val receiver: ProtectionCategoryViewModel
) : Function1<CategoryCardItem, Unit> {
  override fun invoke(item: CategoryCardItem) {
    receiver.viewModelScope.launch { toggleClickedCoroutine(receiver, item) }
  }
}
