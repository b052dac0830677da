/*
 * Chooses what follows a next tap from the step in the current view state. Steps 0 and 1 advance
 * to the following step, so step 1 shows step 2. Step 2 sends Complete, and any other step,
 * including 3, sends Close.
 */
package app.priralio.coroutine

class StepNextClickedContinuation(
    private val stepViewModel: PriraLioStepViewModel
) {
    suspend fun onNextClicked() {
        val currentStep = stepViewModel.currentViewState().step

        val events = stepViewModel.events

        if (currentStep in 0..1) {
            events.send(PriraLioStepViewModel.StepAction.ShowNextStepScreen(currentStep + 1))
        } else if (currentStep == 2) {
            events.send(PriraLioStepViewModel.StepAction.Complete)
        } else {
            events.send(PriraLioStepViewModel.StepAction.Close)
        }
    }
}
