/*
 * Turns a CTA click on the insurance-active screen into one event: DismissClicked while the
 * in-house restoration flow shows, else BackClicked when showSubscribeFlow is set, else
 * RetryClicked.
 */
package app.identity2

import app.identity.InsuranceActiveViewState

internal class InsuranceActiveOnCtaClickedCoroutine(
  private val viewModel: InsuranceActiveViewModel,
  private val showSubscribeFlow: Boolean,
) {
  suspend fun run() {
    when {
      (viewModel.currentViewState() as InsuranceActiveViewState).showInHouseIdRestorationFlow -> {
        viewModel.eventChannel.send(InsuranceActiveViewModel.InsuranceActiveEvent.DismissClicked)
      }
      showSubscribeFlow -> {
        viewModel.eventChannel.send(InsuranceActiveViewModel.InsuranceActiveEvent.BackClicked)
      }
      else -> {
        viewModel.eventChannel.send(InsuranceActiveViewModel.InsuranceActiveEvent.RetryClicked)
      }
    }
  }
}
