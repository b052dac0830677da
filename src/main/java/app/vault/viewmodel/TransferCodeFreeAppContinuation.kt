/*
 * Sends the model's secret code to the vault view model's event channel as a ShowTransferDialog
 * event.
 */
package app.vault.viewmodel

import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel

class TransferCodeFreeAppContinuation(
    private val model: AuthenticationCodesModel,
    private val viewModel: VaultViewModel
) {
    suspend fun run() {
        val authenticationKey = model.secretCode
        viewModel.eventChannel.send(
            VaultViewModel.UiEvent.ShowTransferDialog(authenticationKey)
        )
    }
}
