/*
 * Sends the Next action into the no-breaches view model's events channel when invoked.
 */
package app.onboarding3

internal class NoBreachesPrimaryCtaCoroutine(
    private val viewModel: NoBreachesViewModel
) {
    suspend operator fun invoke() = with(viewModel) {
        events.send(NoBreachesViewModel.UiAction.Next)
    }
}
