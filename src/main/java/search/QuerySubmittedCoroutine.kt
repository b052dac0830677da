/*
 * Runs a submitted search: the previous search job is cancelled, a blank query resets the screen
 * to idle, and otherwise a new job shows loading, executes the search use case and publishes the
 * results.
 */
package search

import androidx.lifecycle.viewModelScope
import app.interactor.execute
import app.model.ContactDataLeakItem
import app.jalrenex.BreachCardsViewModel as SearchUseCase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class QuerySubmittedCoroutine(
    private val viewModel: SearchViewModel,
    private val query: String,
    private val isManual: Boolean,
    private val searchRequest: ContactDataLeakItem?
) {
    suspend fun invoke() {
        viewModel.searchJob?.cancel()
        if (query.isBlank()) {
            viewModel.searchJob = null
            viewModel.loadSearchState(false, null, "")
        } else {
            viewModel.searchTimestamp = System.currentTimeMillis()
            viewModel.searchJob = viewModel.viewModelScope.launch {
                viewModel.loadSearchState(true, null, query)
                val results = viewModel.searchUseCase.execute(SearchUseCase.Params(query, isManual, searchRequest))
                val currentTime = System.currentTimeMillis()
                val searchTime = viewModel.searchTimestamp
                // Elapsed time is truncated to whole seconds, so for example 1999 ms gives 1 and
                // still counts as quick.
                val timeSinceSearch = TimeUnit.MILLISECONDS.toSeconds(currentTime - searchTime)
                
                // An empty result that arrives quickly is held back before it is shown
                if (timeSinceSearch < 2L && results.isEmpty()) {
                    // The wait is a fixed 2000 ms, not the remainder: an empty result at 1500 ms
                    // appears at about 3500 ms.
                    delay(2000L)
                }
                viewModel.loadSearchState(false, results, query)
            }
        }
    }
}
