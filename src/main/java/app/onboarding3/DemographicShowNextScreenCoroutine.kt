/*
 * Sends one show-next-screen event into the demographic view model's event channel when invoked.
 */
package app.onboarding3

internal class DemographicShowNextScreenCoroutine(
    private val viewModel: DemographicViewModel
) {
    suspend operator fun invoke() = with(viewModel) {
        eventChannel.send(DemographicViewModel.DemographicEvent.ShowNextScreenEvent)
    }
}
