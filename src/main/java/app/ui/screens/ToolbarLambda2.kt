package app.ui.screens

import androidx.compose.runtime.Composable
import app.breach.ui2.ActionButtonLayout
import app.model.RiskIDTheftModel
import app.onboarding3.RiskIDTheftViewModel

/**
 * Bottom button: always enabled, never loading, with no icon or description. Taps go to
 * onContinueClicked.
 */
@Composable
fun ToolbarLambda2(viewModel: RiskIDTheftViewModel, model: RiskIDTheftModel) {
    ActionButtonLayout(
        enabled = true,
        text = model.buttonText,
        onClick = { viewModel.onContinueClicked() },
        isLoading = false,
        description = null,
        icon = null
    )
}
