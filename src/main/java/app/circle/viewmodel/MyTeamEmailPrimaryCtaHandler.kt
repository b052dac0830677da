/*
 * Handles the primary button of the team email status screen according to its email state. A
 * non-work email sends a screen action, an unverified one sends MyTeamEmailActionEmpty, and a
 * verified one goes on to checkCircleMembers.
 */
package app.circle.viewmodel

import android.Manifest
import app.circle.state.PvsState
import app.event.EventsObservable
import app.events2.RequestPermissionsEvent
import com.dorlalin.logic.viewstate.circle.MyTeamEmailState

class MyTeamEmailPrimaryCtaHandler(
        private val state: MyTeamEmailState,
        private val viewModel: MyTeamEmailStatusViewModel
) {
    suspend fun invoke() {
        when (state) {
            MyTeamEmailState.NOT_WORK_EMAIL -> {
                viewModel.sendScreenAction()
            }
            MyTeamEmailState.UNVERIFIED -> {
                viewModel.events.send(MyTeamEmailStatusViewModel.MyTeamEmailAction.MyTeamEmailActionEmpty)
            }
            MyTeamEmailState.VERIFIED -> {
                // While the notification permission is still needed, the member check is not
                // called here. Instead the request is posted and the email availability is set to
                // LoadingPvs(true).
                if (viewModel.alertsPolicy.needsNotificationPermission()) {
                    EventsObservable.post(RequestPermissionsEvent(permissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)))
                    viewModel.updateEmailAvailability(PvsState.LoadingPvs(true))
                } else {
                    viewModel.checkCircleMembers()
                }
            }
        }
    }
}
