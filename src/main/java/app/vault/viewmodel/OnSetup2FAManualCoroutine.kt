/*
 * Sends a ShowEnter2FAManuallyScreen event, newly created on each call, through the view model's
 * events.
 */
package app.vault.viewmodel

import app.vault.viewmodel.VelreVanSetupViewModel2.SetupEvent

internal class OnSetup2FAManualCoroutine(
    private val viewModel: VelreVanSetupViewModel2,
) {
    suspend fun run() {
        viewModel.events.send(
            SetupEvent.ShowEnter2FAManuallyScreen()
        )
    }
}
