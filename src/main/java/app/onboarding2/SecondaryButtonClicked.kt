/*
 * Runs the secondary click use case for the current risk model and passes any returned action to
 * the view model's CTA handler.
 */
package app.onboarding2

import app.interactor.execute
import app.usecase.FinishLaterUseCase

class SecondaryButtonClicked(
    private val viewModel: RiskFactorViewModel
) {
    suspend operator fun invoke() {
        val action = viewModel.riskFactorSecondaryClickUseCase
            .execute(FinishLaterUseCase.Args(riskModelId = viewModel.riskFactorViewModelArgs.riskModelId))
        // A null action ends invoke without calling handleCtaAction; the string tags the secondary
        // button as the source.
        viewModel.handleCtaAction(action ?: return, "SecondaryButton")
    }
}
