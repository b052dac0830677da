package onboarding.notification

import android.Manifest
import android.os.Build
import androidx.compose.runtime.Composable
import app.event.EventsObservable
import app.events2.RequestPermissionsEvent
import app.nav.popBackStackWithResultRoot
import app.ui.screens.OnboardingScreen
import com.dorlalin.ui.onboarding.notification.OnboardingDataLeakNotificationsFragment
import onboarding.dataleak.OnboardingDataLeakNotificationsViewState

/**
 * The onboarding step that asks for breach notifications. Its button asks for the notification
 * permission (a runtime permission from API 33; below that there is nothing to ask and the flow
 * moves on); the view model hears the answer and opens the next screen.
 */
@Composable
fun OnboardingNotificationsContent(
    state: OnboardingDataLeakNotificationsViewState,
    fragment: OnboardingDataLeakNotificationsFragment
) {
    val viewModel = fragment.viewModel
    OnboardingScreen(
        state = state,
        onBackClicked = { fragment.popBackStackWithResultRoot() },
        onSkipClicked = { viewModel.openNextOnboardingScreen() },
        onCtaPressed = {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                viewModel.awaitingPermissionResult = true
                EventsObservable.post(RequestPermissionsEvent(arrayOf(Manifest.permission.POST_NOTIFICATIONS)))
            } else {
                viewModel.openNextOnboardingScreen()
            }
        }
    )
}
