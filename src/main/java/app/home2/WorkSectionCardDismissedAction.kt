/*
 * Hides the work-section card by setting workSectionHomeScreenCardId to false, then refreshes the
 * home screen; nothing is logged.
 */
package app.home2

import app.home4.HomeScreenViewModel

internal class WorkSectionCardDismissedAction(private val viewModel: HomeScreenViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.preferences.edit().putBoolean("workSectionHomeScreenCardId", false).apply()
        viewModel.refreshHomeScreen()
    }
}
