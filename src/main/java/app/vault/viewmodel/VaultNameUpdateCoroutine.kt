/*
 * Acts only on enter-password dialog events whose analyticSource is "vault". It stores the event's
 * task as the navigator, then sends a ShowTwoFAEnterPasswordDialog event.
 */
package app.vault.viewmodel

import app.events2.TwoFAShowEnterPasswordDialogEvent

class VaultNameUpdateCoroutine(
    private val event: TwoFAShowEnterPasswordDialogEvent,
    private val viewModel: VaultViewModel
) {
    suspend fun run() {
        if (event.analyticSource == "vault") {
            viewModel.navigator = event.task
            val resId = viewModel.serviceManager.getServiceNameRes(event.serviceType)
            // A service without a name resource falls back to its raw type string.
            val name = resId?.let { viewModel.context.getString(it) } ?: event.serviceType.type
            // The invalid-password flag is passed through unchanged from the event.
            viewModel.eventChannel.send(
                VaultViewModel.UiEvent.ShowTwoFAEnterPasswordDialog(
                    serviceName = name,
                    showInvalidPasswordMessage = event.showInvalidPasswordMessage
                )
            )
        }
    }
}
