/*
 * Maps a clicked list item to an onboarding analytics event and an OpenChatScreen action that
 * carries a source tag.
 */
package app.onboarding2

import com.dorlalin.core.entity.ui.ListItem

class SupportSpecialistItemClicked(
    private val item: ListItem,
    private val viewModel: RiskFactorViewModel
) {
    suspend operator fun invoke() {
        // Only the two known identifiers have an effect; with no else branch, any other identifier
        // logs nothing and sends no action.
        when (item.identifier) {
            "chatQuestionItemId" -> {
                // The event is logged before the action is sent, so the click is recorded even
                // while the send is suspended.
                viewModel.analyticsManager.logEvent("onboardingSupportSpecialistChat", "onboarding")
                viewModel.actions.send(
                    RiskFactorViewModel.RiskFactorAction.OpenChatScreen("fromOnboardingChatWithLarry")
                )
            }
            "chatDataLeaksItemId" -> {
                viewModel.analyticsManager.logEvent("onboardingSupportSpecialistAldaRio", "onboarding")
                viewModel.actions.send(
                    RiskFactorViewModel.RiskFactorAction.OpenChatScreen("fromOnboardingAldaRio")
                )
            }
        }
    }
}
