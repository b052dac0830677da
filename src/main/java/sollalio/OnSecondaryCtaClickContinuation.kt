/*
 * Handles the secondary button. On the first review step's secondary button it only emits
 * SecondaryCta; on any other screen it ends the review the same way a skip does.
 */
package sollalio

import com.dorlalin.R
import app.event.EventsObservable
import app.event.RandomIdEvent
import sollalio.SollaLioReviewViewModel.Event

class OnSecondaryCtaClickContinuation(
    private val viewModel: SollaLioReviewViewModel,
    private val skipFlow: Boolean
) {
    suspend fun run() = viewModel.apply {
        val currentViewState = currentViewState()
        // An empty screen list gives null here, so the review ends instead of emitting
        // SecondaryCta.
        val currentScreen = if (currentViewState.screens.isNotEmpty()) currentViewState.screens[currentViewState.currentScreenIndex] else null

        // Both sides are string resource ids, so the check matches the button by its label
        // resource.
        if (currentScreen?.ctaSecondaryButtonText == R.string.unsecure_wifi_review_step_1_secondary_cta) {
            eventChannel.send(Event.SecondaryCta)
            return@apply
        }

        val connectedAccessPoint = alleVexService.getConnectedAccessPoint()
        if (connectedAccessPoint != null) {
            alleVexService.markJoined(connectedAccessPoint)
        }
        alleVexService.setUnreviewedSollaLio(null)
        if (skipFlow) {
            finishFlow()
        } else {
            eventChannel.send(Event.Finish)
            EventsObservable.post(RandomIdEvent())
        }
    }
}
