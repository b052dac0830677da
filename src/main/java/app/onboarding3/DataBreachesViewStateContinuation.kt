/*
 * Builds the risk summary on the view model, then publishes it.
 */
package app.onboarding3

class DataBreachesViewStateContinuation(private val viewModel: RiskSummaryViewModel) {
    suspend operator fun invoke() {
        viewModel.publishSummary(viewModel.buildSummary())
    }
}
