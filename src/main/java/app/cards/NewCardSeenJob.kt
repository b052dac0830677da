/*
 * After a one-second wait, stores the matching service type through setUserEmail for cards 4777
 * and 4671 and refreshes their category; other ids do nothing.
 */
package app.cards

import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.delay

suspend fun ProtectionCategoryViewModel.newCardSeenJob(categoryItem: CategoryCardItem) {
  delay(1_000L)

  when(categoryItem.id) {

    // Google Street View card
    4777 -> {
      userDataManager.setUserEmail(ServiceType.GOOGLE_STREET_VIEW_SERVICE.type)
      refreshCategoryScreen(categoryItem.category, false)
    }

    // FTC card
    4671 -> {
      userDataManager.setUserEmail(ServiceType.FTC_SERVICE.type)
      refreshCategoryScreen(categoryItem.category, false)
    }
  }
}
