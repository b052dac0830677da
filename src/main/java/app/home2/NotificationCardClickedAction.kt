/*
 * Click handler for the enable-monitoring card, run as a coroutine in the view model's scope.
 * After logging the submit, it asks for the notification permission on Android 13 and later. On
 * older versions, where that permission needs no runtime request, it clears the card flag and
 * refreshes the home screen.
 */
package app.home2

import androidx.lifecycle.viewModelScope
import app.home4.HomeScreenViewModel
import android.Manifest
import android.os.Build
import app.event.EventsObservable
import app.events2.RequestPermissionsEvent
import kotlinx.coroutines.launch

internal class NotificationCardClickedAction(private val viewModel: HomeScreenViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.analyticsManager.trackSubmit("enableMonitoring")
            // From Android 13 the card asks for the notification permission; the answer arrives
            // as a PermissionRequestReturnedEvent while the sheet is visible.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The flag is set before the request is posted, so it is already true when the
                // answer comes back.
                viewModel.isSheetVisible = true
                EventsObservable.post(RequestPermissionsEvent(arrayOf(Manifest.permission.POST_NOTIFICATIONS)))
            } else {
                // This clears the same flag the dismiss handler clears, so the card is hidden
                // either way.
                viewModel.preferences.edit().putBoolean("notificationHomeScreenCardId", false).apply()
                viewModel.refreshHomeScreen()
            }
        }
    }
}
