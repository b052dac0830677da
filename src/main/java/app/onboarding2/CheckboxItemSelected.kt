/*
 * Invoking it asks the view model to update the risk factor screen.
 */
package app.onboarding2

class CheckboxItemSelected(
    private val viewModel: RiskFactorViewModel
) {
    suspend operator fun invoke() {
        viewModel.updateRiskFactorScreen()
    }
}
