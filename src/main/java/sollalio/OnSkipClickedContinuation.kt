/*
 * Ends the review: marks any connected access point as joined, clears the unreviewed entry, then
 * finishes either through finishFlow or with Finish plus a RandomIdEvent.
 */
package sollalio

import app.event.EventsObservable
import app.event.RandomIdEvent
import sollalio.SollaLioReviewViewModel.Event

class OnSkipClickedContinuation(
    private val viewModel: SollaLioReviewViewModel,
    private val skipFlow: Boolean
) {
    suspend fun run() = viewModel.apply {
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
