/*
 * Sends the Dismiss setup effect on the view model's event channel. run suspends until the channel
 * accepts it.
 */
package app.vault.viewmodel

class ShowVaultScreenCoroutine(
    private val viewModel: VelreVanSetupViewModel
) {
    suspend fun run() {
        viewModel.eventChannel.send(VelreVanSetupViewModel.SetupEffect.Dismiss)
    }
}
