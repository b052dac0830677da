package search

import androidx.lifecycle.viewModelScope
import app.interactor.execute
import app.model.ContactDataLeakItem
import app.usecase.SearchUseCase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class QuerySubmittedCoroutine(
    private val viewModel: SearchViewModel,
    private val query: String,
    private val isManual: Boolean,
    private val searchRequest: ContactDataLeakItem
) {
    suspend fun invoke() {
        // Any running search is cancelled first, so a stale result cannot overwrite a newer query.
        viewModel.getSearchJob()?.cancel()
        if (query.isBlank()) {
            viewModel.setSearchJob(null)
            viewModel.loadSearchState(false, null, "")
        } else {
            // The start time is stored here and read inside the job to measure how long the search
            // took.
            viewModel.setSearchTimestamp(System.currentTimeMillis())
            viewModel.setSearchJob(viewModel.viewModelScope.launch {
                viewModel.loadSearchState(true, null, query)
                val params = SearchUseCase.Params(query, isManual, searchRequest)
                val results = viewModel.getSearchUseCase().execute(params) as List<ContactDataLeakItem>
                val currentTime = System.currentTimeMillis()
                val searchTime = viewModel.getSearchTimestamp()
                // The value is truncated to whole seconds. 1999 ms gives 1, so the delay applies;
                // 2000 ms gives 2, so it does not.
                val timeSinceSearch = TimeUnit.MILLISECONDS.toSeconds(currentTime - searchTime)
                
                // An empty result that arrives quickly is held back before it is shown
                if (timeSinceSearch < 2L && results.isEmpty()) {
                    delay(2000L)
                }
                viewModel.loadSearchState(false, results, query)
            })
        }
    }
}
