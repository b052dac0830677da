/*
 * Records a roboCall submit in analytics, then asks the home screen to show the profile.
 */
package app.home4

class FtcCardClickLambda(
    private val viewModel: HomeScreenViewModel
) {
    suspend operator fun invoke() {
        viewModel.analyticsManager.trackSubmit("roboCall")
        viewModel.refreshChannel.send(HomeScreenViewModel.NavigationEvent.ShowProfile)
    }
}
