package app.onboarding3

internal class ShowNextScreenCoroutine(private val viewModel: ValleBexTimelineViewModel) {
    suspend fun run() {
        // Suspends until eventChannel accepts the EmptyRiskEvent.
        viewModel.eventChannel.send(ValleBexTimelineViewModel.RiskEvent.EmptyRiskEvent)
    }
}
