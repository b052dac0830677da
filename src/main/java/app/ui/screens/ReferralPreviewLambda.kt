package app.ui.screens

import androidx.compose.runtime.Composable
import app.onboarding3.ValleBexRiskViewModel
import app.model.ValleBexRiskModel

/**
 * Content slot that renders the protection level screen from a data broker risk state and its view
 * model.
 */
class ReferralPreviewLambda(
    private val state: ValleBexRiskModel,
    private val viewModel: ValleBexRiskViewModel
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ProtectionLevelScreen(
            state,
            viewModel
        )
    }
}
