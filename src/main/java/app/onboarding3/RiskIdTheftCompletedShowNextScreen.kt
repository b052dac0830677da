/*
 * Sends ContinueClicked on the Wi-Fi setup view model's channel when alleVexService reports no
 * support, and ActivateClicked otherwise.
 */
package app.onboarding3

internal class RiskIdTheftCompletedShowNextScreen(private val viewModel: WifiProtectionSetupViewModel) {
    suspend operator fun invoke() {
        if (!viewModel.alleVexService.isSupported()) {
            viewModel.channel.send(WifiProtectionSetupViewModel.Event.ContinueClicked)
        } else {
            viewModel.channel.send(WifiProtectionSetupViewModel.Event.ActivateClicked)
        }
    }
}
