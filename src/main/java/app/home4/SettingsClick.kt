/*
 * Sends the navigate-up event on the view model's refresh channel.
 */
package app.home4

class SettingsClick(
    private val viewModel: HomeScreenViewModel,
) {
    suspend fun invoke() {
        viewModel.refreshChannel.send(HomeScreenViewModel.NavigationEvent.NavigateUp)
    }
}
