/*
 * A bottom action bar for the risk ID theft screen, with one enabled primary button labelled from
 * the model and the secondary button turned off.
 */
package app.ui.screens

import androidx.lifecycle.viewModelScope
import app.onboarding3.onPrimaryCtaClicked
import kotlinx.coroutines.launch

import androidx.compose.runtime.Composable
import app.breach.ui2.ActionButtonLayout
import app.model.RiskIDTheftModel
import app.onboarding3.RiskIDTheftViewModel

@Composable
fun RiskIDTheftBottomBar(viewModel: RiskIDTheftViewModel, model: RiskIDTheftModel) {
    // Each tap launches onPrimaryCtaClicked in the view model's scope, so the work outlives
    // recomposition and ends with the view model.
    ActionButtonLayout(
        enabled = true,
        text = model.primaryCtaLabel,
        onClick = { viewModel.viewModelScope.launch { viewModel.onPrimaryCtaClicked() } },
        secondaryEnabled = false,
        secondaryText = null,
        onSecondaryClick = null
    )
}
