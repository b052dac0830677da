/*
 * Dismiss handler for the boost-coverage card: it logs the dismissal under idInsuranceInvite,
 * marks the card dismissed, then rebuilds the home screen.
 */
package app.home2

import app.home4.HomeScreenViewModel

internal class BoostCoverageCardDismissedAction(private val viewModel: HomeScreenViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.analyticsManager.trackCardDismissed("idInsuranceInvite")
        // This card's dismissal goes through homeSettings.
        viewModel.homeSettings.dismissBoostCoverageCard()
        viewModel.refreshHomeScreen()
    }
}
