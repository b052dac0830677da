package app.boosters

import android.Manifest
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import boosterstate.AldaRioAction
import boosterstate.AldaRioState
import com.dorlalin.ui.boosters.NotificationEducationBoosterFragment
import composables.educationNotification
import app.event.EventsObservable
import app.events2.RequestPermissionsEvent
import kotlinx.coroutines.launch
import boosters.aldario.SecondaryCtaClick

/**
 * Primary click sets Start before posting a request for only POST_NOTIFICATIONS. Secondary click
 * runs SecondaryCtaClick.
 */
@Composable
@Suppress("ktlint:standard:function-naming")
fun NotificationEducationComposable(
    state: AldaRioState,
    fragment: NotificationEducationBoosterFragment,
) = educationNotification(
    state = state,
    onPermissionClick = {
        fragment.viewModel.reduce(AldaRioAction.Start)
        EventsObservable.post(
            RequestPermissionsEvent(
                permissions = arrayOf(
                    Manifest.permission.POST_NOTIFICATIONS,
                ),
            ),
        )
    },
    onSecondaryClick = {
        with(fragment.viewModel) {
            // Launched in viewModelScope, so the job is tied to the view model, not the fragment.
            viewModelScope.launch(block = SecondaryCtaClick(this))
        }
    },
)
