/*
 * Reloads the search state with loading off and null results and query.
 */
package search

class ViewStateCoroutine(private val viewModel: SearchViewModel) {
    suspend fun invoke() {
        viewModel.loadSearchState(false, null, null)
    }
}
