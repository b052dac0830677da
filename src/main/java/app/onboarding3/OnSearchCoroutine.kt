/*
 * Runs a contact-leak search over the view model's cached leaks and keeps at most one search job
 * in referralJob, because each call cancels the previous one. An empty query clears the search
 * rankings, re-sorts the full list and publishes it. Any other query launches an inner job that
 * sets collecting, removes spaces, runs the search use case, and publishes the sorted results with
 * the current isNotFinalPage flag.
 */
package app.onboarding3

import androidx.lifecycle.viewModelScope
import app.tornerel.GetContactLeakSearchResultUseCase
import app.interactor.execute
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class OnSearchCoroutine(
    private val viewModel: ContactsDataLeaksListViewModel,
    private val query: String
) {
    suspend fun run() {
        // Cancel any search that is still running
        val job = viewModel.referralJob
        if (job != null) {
            job.cancel(null)
        }
        viewModel.referralJob = null
        // A query of a single space is not empty here, so it takes the search path and reaches the
        // use case as an empty string.
        if (query.length == 0) {
            viewModel.collecting = false

            withContext(Dispatchers.Default) { viewModel.clearSearchRankings() }
            val newSearchResults = withContext(Dispatchers.Default) { viewModel.contactLeakSortCoroutine() }
            viewModel.publishState(newSearchResults, viewModel.isNotFinalPage)
        } else {
            viewModel.referralJob = viewModel.viewModelScope.launch {
                OnSearchInnerCoroutine(viewModel, query).run()
            }
        }
    }

    class OnSearchInnerCoroutine(
        private val viewModel: ContactsDataLeaksListViewModel,
        private val query: String
    ) {
        suspend fun run() {
            viewModel.collecting = true
            val search = query.replace(" ", "")
            // Copying the cache values into a new list gives the use case a snapshot taken at this
            // moment.
            val newSearchQueryArgs = GetContactLeakSearchResultUseCase.Args(search, ArrayList(viewModel.contactDataLeaksCache.values))
            val listDataWithSearchResult = viewModel.getContactLeakSearchResultUseCase.execute(newSearchQueryArgs)

            withContext(Dispatchers.Default) { SortedSearchResultsCoroutine(listDataWithSearchResult) }
                .also { sortedContactDataLeaks ->
                    viewModel.publishState(
                        sortedContactDataLeaks,
                        viewModel.isNotFinalPage
                    )
                }
        }
    }
}
