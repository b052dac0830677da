/*
 * Passes the given email to the view model's email alias use case when invoked.
 */
package app.onboarding2

import app.interactor.execute

class MarketingCampaignOptIn(
    private val viewModel: RiskFactorViewModel,
    private val email: String
) {
    suspend operator fun invoke() {
        viewModel.getEmailAliasUseCase.execute(email)
    }
}
