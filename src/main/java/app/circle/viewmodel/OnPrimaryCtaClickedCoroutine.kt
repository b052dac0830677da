/*
 * Handles the primary button on the team verify-email screen by email state. A non-work email
 * closes the screen unless a load is in progress. A verified email either requests the
 * notification permission and enters PVS loading, or continues at once. Other states do nothing.
 */
package app.circle.viewmodel

import android.Manifest
import androidx.lifecycle.viewModelScope
import app.circle.state.CircleMyTeamPvsState
import app.circle.state.CircleMyTeamVerifyEmailViewState
import app.event.EventsObservable
import app.events2.RequestPermissionsEvent
import com.dorlalin.logic.viewstate.circle.MyTeamEmailState
import kotlinx.coroutines.launch

suspend fun MyTeamVerifyEmailViewModel.onPrimaryCtaClicked(emailVerifyState: MyTeamEmailState) {
    when (emailVerifyState) {
        MyTeamEmailState.NOT_WORK_EMAIL -> {
            // The cast throws if the current state is not a CircleMyTeamVerifyEmailViewState, and
            // clicks while loading are ignored.
            if (!(currentViewState() as CircleMyTeamVerifyEmailViewState).isLoading) {
                // The send runs in a new viewModelScope coroutine, so this function returns
                // without waiting for it.
                viewModelScope.launch {
                    eventChannel.send(MyTeamVerifyEmailViewModel.VerifyEmailEvent.Close)
                }
            }
        }
        MyTeamEmailState.VERIFIED -> {
            if (contentAccessManager.needsNotificationPermission()) {
                // The permission request is posted to EventsObservable rather than the channel,
                // and no Continue event is sent in this branch.
                EventsObservable.post(
                    RequestPermissionsEvent(
                        arrayOf(
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    )
                )
                applyAction(CircleMyTeamPvsState.LoadingPVS(true))
            } else {
                eventChannel.send(MyTeamVerifyEmailViewModel.VerifyEmailEvent.Continue)
            }
        }
        else -> {}
    }
}
