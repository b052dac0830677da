/*
 * Invoking it asks the view model to load the risk factor screen.
 */
package app.onboarding2

class ViewStateInit(
    private val viewModel: RiskFactorViewModel
) {
    suspend operator fun invoke() {
        viewModel.loadRiskFactorScreen()
    }
}
