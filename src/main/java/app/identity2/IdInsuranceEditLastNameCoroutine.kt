/*
 * Sets the return-to-confirm-info flag first, then sends ContinueClicked through the view model's
 * event channel.
 */
package app.identity2

internal class IdInsuranceEditLastNameCoroutine(
  private val viewModel: IdInsuranceConfirmInfoViewModel,
) {
  suspend fun run() {
    viewModel.idInsurancePreferences.setShouldReturnToConfirmInfoScreen(true)

    viewModel.eventChannel.send(
      IdInsuranceConfirmInfoViewModel.ConfirmInfoEvent.ContinueClicked,
    )
  }
}
