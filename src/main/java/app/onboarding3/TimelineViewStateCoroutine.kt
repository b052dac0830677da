/*
 * Loads the risk state through the view model, then passes it to updateState.
 */
package app.onboarding3

internal class TimelineViewStateCoroutine(private val viewModel: ValleBexRiskViewModel) {
    suspend fun run() {
        val riskModel = viewModel.loadRiskState()
        viewModel.updateState(riskModel)
    }
}
