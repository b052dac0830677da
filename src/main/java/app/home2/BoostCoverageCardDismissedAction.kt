package app.home2

import app.home4.HomeScreenViewModel

internal class BoostCoverageCardDismissedAction(private val viewModel: HomeScreenViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.analytics.trackCardDismissed("idInsuranceInvite")
        // This card's dismissal goes through homeSettings, not a preference flag set here.
        viewModel.homeSettings.dismissBoostCoverageCard()
        viewModel.refreshCards()
    }
}
