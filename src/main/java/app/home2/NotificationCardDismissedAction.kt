/*
 * Dismiss handler for the enable-monitoring card: it logs the dismissal, sets
 * notificationHomeScreenCardId to false, then refreshes the home screen.
 */
package app.home2

import app.home4.HomeScreenViewModel

internal class NotificationCardDismissedAction(private val viewModel: HomeScreenViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.analyticsManager.trackCardDismissed("enableMonitoring")
        viewModel.preferences.edit().putBoolean("notificationHomeScreenCardId", false).apply()
        viewModel.refreshHomeScreen()
    }
}
