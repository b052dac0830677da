/*
 * Pushes the EmailSent effect into the options view model's buffered effect channel.
 */
package app.priralio.coroutine

class OptionsEmailSentContinuation(private val viewModel: PriraLioOptionsViewModel) {
    suspend fun onEmailSent() {
        viewModel.effectChannel.send(PriraLioOptionsViewModel.Effect.EmailSent)
    }
}
