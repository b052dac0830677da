package app.onboarding3

internal class RiskIdTheftCompletedShowNextScreen(private val viewModel: RiskIDTheftCompletedViewModel) {
    suspend operator fun invoke() {
        // Without Wi-Fi protection support, ContinueClicked skips the activation step.
        if (!viewModel.alleVexService.isSupported()) {
            viewModel.channel.send(RiskIDTheftCompletedViewModel.Event.ContinueClicked)
        } else {
            viewModel.channel.send(RiskIDTheftCompletedViewModel.Event.ActivateClicked)
        }
    }
}
