/*
 * Asks the confirm-info screen to close by sending CloseClicked on its view model's channel.
 */
package app.identity2

internal class IdInsuranceShowNextScreenCoroutine(
  private val viewModel: IdInsuranceConfirmInfoViewModel,
) {
  suspend fun run() {
    viewModel.eventChannel.send(IdInsuranceConfirmInfoViewModel.ConfirmInfoEvent.CloseClicked)
  }
}
