/*
 * Filters contact leak items against a query in parallel and returns only the matching items. A
 * name match ranks 1, and an email or phone match ranks 0.
 */
package app.tornerel

import app.interactor.UseCase
import app.model.ContactDataLeakItem
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class GetContactLeakSearchResultUseCase : UseCase<List<ContactDataLeakItem>, GetContactLeakSearchResultUseCase.Args>() {
  data class Args(
    val query: String,
    val contactDataLeakItems: List<ContactDataLeakItem>
  )
  override suspend fun run(params: Args): List<ContactDataLeakItem> = coroutineScope {
    /**
     * The list is synchronized because up to ten coroutines add to it at once, so results follow
     * completion order, not input order.
     */
    val results = Collections.synchronizedList(mutableListOf<ContactDataLeakItem>())

    val dispatcher = Dispatchers.IO.limitedParallelism(10)
    params.contactDataLeakItems.forEach { item ->
      val leak = item.contactDataLeak
      launch(dispatcher) {
        // Spaces are removed from the name only, so "A B" becomes "AB" and matches the query "ab".
        // Every match ignores case.
        val full = leak.fullName.replace(" ", "")
        // A name match ranks above an email or phone number match
        if (full.contains(params.query, true)) {
          item.apply {
            // searchRank is written on the caller's own item instance, not on a copy.
            searchRank = 1
          }
          results.add(item)
        } else if (leak.emailDataLeakCountList.any { emailDataLeakCount ->
            emailDataLeakCount.contactEmail.contains(
              params.query,
              true
            )
          }) {
          item.apply {
            searchRank = 0
          }
          results.add(item)
        } else if (leak.phoneNumbers.any { phoneNumber ->
            phoneNumber.contains(
              params.query,
              true
            )
          }) {
          item.apply {
            searchRank = 0
          }
          results.add(item)
        }
      }
    }
    /**
     * The list is returned only after coroutineScope has waited for every launched child. Items
     * that match nothing are left out.
     */
    results
  }
}
