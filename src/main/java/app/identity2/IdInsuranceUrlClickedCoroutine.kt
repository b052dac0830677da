/*
 * Forwards a clicked URL to the confirm-info screen as an OpenUrl event on the view model's
 * channel.
 */
package app.identity2

internal class IdInsuranceUrlClickedCoroutine(
  private val viewModel: IdInsuranceConfirmInfoViewModel,
  private val url: String,
) {
  suspend fun run() {
    viewModel.eventChannel.send(IdInsuranceConfirmInfoViewModel.ConfirmInfoEvent.OpenUrl(url))
  }
}
