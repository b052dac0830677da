/*
 * Sends the referral bonus navigation event; invoke suspends until the channel accepts it.
 */
package app.home4

class BoostCoverageClickLambda(
    private val viewModel: HomeScreenViewModel
) {
    suspend operator fun invoke() {
        viewModel.refreshChannel.send(HomeScreenViewModel.NavigationEvent.ShowReferralBonusScreen())
    }
}
