/*
 * Shows a single primary call-to-action button for the completed identity-theft risk step, with
 * the label taken from the model. Tapping it moves the onboarding flow forward by launching the
 * next-screen step on the view model's scope. The secondary button is turned off and has no text
 * or handler.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import app.breach.ui2.ActionButtonLayout
import app.model.RiskIDTheftModel
import app.onboarding3.WifiProtectionSetupViewModel
import app.onboarding3.RiskIdTheftCompletedShowNextScreen
import kotlinx.coroutines.launch

@Composable
private fun ActionButtonContent(service: RiskIDTheftModel, viewModel: WifiProtectionSetupViewModel) {
    // The click launches a coroutine on viewModelScope, so the work is tied to the view model
    // rather than to this composition. Each tap launches a new coroutine, so repeated taps can
    // start the step more than once.
    ActionButtonLayout(
        enabled = true,
        text = service.primaryCtaLabel,
        onClick = {
            viewModel.viewModelScope.launch { RiskIdTheftCompletedShowNextScreen(viewModel)() }
        },
        secondaryEnabled = false,
        secondaryText = null,
        onSecondaryClick = null,
        backgroundColor = Color.Transparent,
    )
}
