package app.navigation2

import app.cards.newCardSeenJob
import app.cards.ProtectionCategoryViewModel
import androidx.lifecycle.viewModelScope
import com.dorlalin.core.entity.item.CategoryCardItem
import kotlinx.coroutines.launch

/**
 * Cards without isNewFeature start no coroutine, so this can be called for any card.
 */
class NewCardSeenFunction(
    val receiver: ProtectionCategoryViewModel
) : Function1<CategoryCardItem, Unit> {
  override fun invoke(item: CategoryCardItem) {
    // Only cards flagged as new features need to be marked as seen
    if (item.isNewFeature) {
      receiver.viewModelScope.launch { receiver.newCardSeenJob(item) }
    }
  }
}
