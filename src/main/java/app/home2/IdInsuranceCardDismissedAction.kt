/*
 * Dismiss handler for the id-insurance card: it logs idInsuranceActivation, sets
 * idInsuranceHomeScreenCardId to false, then refreshes the home screen.
 */
package app.home2

import app.home4.HomeScreenViewModel

internal class IdInsuranceCardDismissedAction(private val viewModel: HomeScreenViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.analyticsManager.trackCardDismissed("idInsuranceActivation")
        viewModel.preferences.edit().putBoolean("idInsuranceHomeScreenCardId", false).apply()
        viewModel.refreshHomeScreen()
    }
}
