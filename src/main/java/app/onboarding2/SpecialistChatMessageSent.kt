/*
 * Invoking it advances the view model to the next risk factor screen.
 */
package app.onboarding2

class SpecialistChatMessageSent(
    private val viewModel: RiskFactorViewModel
) {
    suspend operator fun invoke() {
        viewModel.showNextRiskFactorScreen()
    }
}
