/*
 * Forwards a single Next effect to the certificate view model's event sender on each call.
 */
package app.priralio.coroutine

class CertificateNextClickedContinuation(
    private val viewModel: PriraLioCertificateViewModel
) {
    suspend fun onNextClicked() {
        viewModel.eventSender.send(PriraLioCertificateViewModel.Effect.Next)
    }
}
