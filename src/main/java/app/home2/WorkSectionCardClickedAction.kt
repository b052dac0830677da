/*
 * Tapping the work-section card does the same as dismissing it: it clears
 * workSectionHomeScreenCardId and refreshes the home screen, with no analytics call.
 */
package app.home2

import app.home4.HomeScreenViewModel

internal class WorkSectionCardClickedAction(private val viewModel: HomeScreenViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.preferences.edit().putBoolean("workSectionHomeScreenCardId", false).apply()
        viewModel.refreshHomeScreen()
    }
}
