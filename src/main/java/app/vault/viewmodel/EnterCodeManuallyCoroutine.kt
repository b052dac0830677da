/*
 * Sends the scan screen the event that opens manual code entry.
 */
package app.vault.viewmodel

suspend fun Universal2FAQRCodeViewModel.enterCodeManually() {
    events.send(Universal2FAQRCodeViewModel.UiEvent.ShowEnterCodeManuallyScreen())
}
