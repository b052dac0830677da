/*
 * Builds the notification education screen by passing the view state and two click handlers, each
 * bound to the fragment's view model, to EducationNotification.
 */
package app.boosters

import android.Manifest
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.aldario.state.NotificationEducationPartialState
import app.aldario.state.AldaRioState
import com.dorlalin.ui.boosters.NotificationEducationBoosterFragment
import app.rating.EducationNotification
import app.event.EventsObservable
import app.events2.RequestPermissionsEvent
import kotlinx.coroutines.launch
import boosters.aldario.SecondaryCtaClick

/**
 * The primary click first moves the view model to the Show partial state, then posts a
 * RequestPermissionsEvent asking only for POST_NOTIFICATIONS.
 */
@Composable
@Suppress("ktlint:standard:function-naming")
fun NotificationEducationComposable(
    state: AldaRioState,
    fragment: NotificationEducationBoosterFragment,
) = EducationNotification(
    viewState = state,
    onPrimaryClicked = {
        fragment.viewModel.reduce(NotificationEducationPartialState.Show)
        EventsObservable.post(
            RequestPermissionsEvent(
                permissions = arrayOf(
                    Manifest.permission.POST_NOTIFICATIONS,
                ),
            ),
        )
    },
    onSecondaryClicked = {
        with(fragment.viewModel) {
            // Inside with, this is the view model, so SecondaryCtaClick is built from it and runs
            // as the coroutine body in viewModelScope.
            viewModelScope.launch(block = SecondaryCtaClick(this))
        }
    },
)
