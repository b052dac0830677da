/*
 * Shows the edited query text with loading off and no results.
 */
package search

class QueryUpdatedCoroutine(
    private val viewModel: SearchViewModel,
    private val query: String
) {
    suspend fun invoke() {
        viewModel.loadSearchState(false, null, query)
    }
}
