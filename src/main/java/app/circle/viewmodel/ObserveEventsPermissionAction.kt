/*
 * Handles a permission answer for MyTeamEmailStatusViewModel. On Android 13 and later it reads the
 * notifications answer from the event. For either yes or no it clears the loading flag, logs an
 * analytics event and rechecks the circle members.
 */
package app.circle.viewmodel

import android.Manifest
import android.os.Build
import app.circle.state.PvsState
import app.events2.PermissionRequestReturnedEvent

class ObserveEventsPermissionAction(private val viewModel: MyTeamEmailStatusViewModel,
                                    private val event: PermissionRequestReturnedEvent) : suspend () -> Unit {
    override suspend fun invoke() {
        // Below Android 13 notifications are not a runtime permission, so nothing is done there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when (event.permissions[Manifest.permission.POST_NOTIFICATIONS]) {
                true -> {
                    viewModel.updateEmailAvailability(PvsState.LoadingPvs(false))
                    viewModel.analyticsManager.logNotificationsEnabled()
                    viewModel.checkCircleMembers()
                }

                false -> {
                    viewModel.updateEmailAvailability(PvsState.LoadingPvs(false))
                    viewModel.analyticsManager.logScreenAction("pushPermission", "myTeam:emailStatus")
                    viewModel.checkCircleMembers()
                }

                // no answer for this permission
                null -> {}
            }
        }
    }
}
