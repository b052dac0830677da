/*
 * Handles the primary button on the circle-created screen. It logs the tap, then picks one outcome
 * by checking, in order, for a deep-link code, a pending notification permission and an existing
 * contacts permission, and otherwise falls back to navigateOnContinue.
 */
package app.circle.viewmodel

import android.Manifest
import app.circle.state.CircleCreatedViewState
import app.circle.state.ViewState
import app.circle.viewmodel.CircleCreatedViewModel.Action
import app.event.EventsObservable
import app.events2.RequestPermissionsEvent
import com.dorlalin.core.entity.subscription.ReferralCodeType

class CircleCreatedCtaHandler(
        private val viewModel: CircleCreatedViewModel
) {
    suspend fun invoke() {
        viewModel.analyticsHandler.logButtonTapped(
                ReferralCodeType.CIRCLE_FAMILY_INVITE_V2.type,
                viewModel.args?.source ?: "home"
        )
        // The current view state must be a CircleCreatedViewState, or this cast throws.
        val deepLinkCode = (viewModel.currentViewState() as CircleCreatedViewState).deepLinkCode
        with(viewModel) {
            when {
                deepLinkCode != null -> events.send(Action.Dismiss)
                // After posting the notification request, the screen is left in IdleState.
                alertsPolicy.needsNotificationPermission() -> {
                    EventsObservable.post(RequestPermissionsEvent(permissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)))
                    updateState(ViewState.IdleState.INSTANCE)
                }
                alertsPolicy.hasContactsPermission() -> events.send(Action.Skip)
                else -> navigateOnContinue()
            }
        }
    }
}
