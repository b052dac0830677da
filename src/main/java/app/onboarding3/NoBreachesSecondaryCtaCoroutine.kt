/*
 * Sends the Refresh action into the no-breaches view model's events channel when invoked.
 */
package app.onboarding3

internal class NoBreachesSecondaryCtaCoroutine(
    private val viewModel: NoBreachesViewModel
) {
    suspend operator fun invoke() = with(viewModel) {
        events.send(NoBreachesViewModel.UiAction.Refresh)
    }
}
