/*
 * Reacts to an app event for the home screen by refreshing it, navigating, or recording the answer
 * to the notification permission prompt. The types are checked in order, and an event that matches
 * no branch is ignored.
 */
package app.home4

import app.event.AppEvent
import app.event.NewServiceEmailEvent
import app.event.RandomIdEvent
import app.events2.EmptyEvent
import app.events2.IncompatibleAppVersionEvent
import app.events2.PermissionRequestReturnedEvent
import app.events2.ServiceToggleEvent
import app.events2.AlleVexResultsEvent
import family.invite.FamilyInviteFlowEvent

class EventReceivedLambda(
    private val viewModel: HomeScreenViewModel,
    private val event: AppEvent
) {
    suspend operator fun invoke() {
        if (event is PermissionRequestReturnedEvent) {
            // Only a result whose first permission is POST_NOTIFICATIONS, arriving while the sheet
            // is visible, is handled here; a results map with no keys makes first() throw.
            if (event.permissions.keys.first() == "android.permission.POST_NOTIFICATIONS" &&
                viewModel.isSheetVisible
            ) {
                // Hiding the sheet first means a second result for the same prompt fails the check
                // above and is ignored.
                viewModel.isSheetVisible = false
                // single() needs exactly one entry, so a map with several permissions throws here.
                val isPermissionGranted = event.permissions.values.single()

                val analytics = viewModel.analyticsManager
                if (isPermissionGranted) {
                    analytics.trackPair("pushPermission", "homeEnableMonitoring")
                    analytics.trackName("homeEnableMonitoring")
                } else {
                    analytics.trackValuePair("pushPermission", "homeEnableMonitoring")
                    analytics.onComplete()
                    viewModel.preferences.edit().putBoolean("notificationHomeScreenCardId", false).apply()
                }
                viewModel.refreshHomeScreen()
            }
        } else if (event is IncompatibleAppVersionEvent) {
            viewModel.refreshChannel.send(HomeScreenViewModel.NavigationEvent.ShowOnboarding)
        } else if (event is EmptyEvent) {
            viewModel.refreshChannel.send(HomeScreenViewModel.NavigationEvent.ShowWelcomeScreen)
        } else if (event is RandomIdEvent ||
            event is ServiceToggleEvent ||
            event is NewServiceEmailEvent ||
            event is FamilyInviteFlowEvent ||
            event is AlleVexResultsEvent
        ) {
            viewModel.refreshHomeScreen()
        }
    }
}
