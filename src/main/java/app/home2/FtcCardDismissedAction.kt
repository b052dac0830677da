/*
 * Dismiss handler for the Ftc card: it logs roboCall, sets ftcHomeCardId to false, then refreshes
 * the home screen.
 */
package app.home2

import app.home4.HomeScreenViewModel

internal class FtcCardDismissedAction(private val viewModel: HomeScreenViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.analyticsManager.trackCardDismissed("roboCall")
        viewModel.preferences.edit().putBoolean("ftcHomeCardId", false).apply()
        viewModel.refreshHomeScreen()
    }
}
