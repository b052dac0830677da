/*
 * Logs the search-bar click, then sends the back-navigation event.
 */
package app.home4

class SearchBarClick(
    private val viewModel: HomeScreenViewModel,
) {
    suspend fun invoke() {
        viewModel.analyticsManager.trackSearchBarClicked()
        viewModel.refreshChannel.send(HomeScreenViewModel.NavigationEvent.NavigateBack)
    }
}
