/*
 * Lays out the completed risk ID theft screen. ScreenContent wraps everything in the system bar
 * theme and a constraints box, then hands off to ScreenBoxLambda, whose content slot calls
 * ProgressOverlay to list the model's items in a full-size lazy column.
 */
package app.ui.screens

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.RiskIDTheftCompletedModel
import app.model.RiskIDTheftCompletedViewState
import app.onboarding3.WifiProtectionSetupViewModel
import app.ui.theme.SystemBarsContent

@Composable
fun ScreenContent(state: RiskIDTheftCompletedViewState, viewModel: WifiProtectionSetupViewModel, onBackClicked: () -> Unit) {
    SystemBarsContent {
        // Supplies the BoxWithConstraintsScope receiver that ScreenBoxLambda needs.
        BoxWithConstraints {
            ScreenBoxLambda(state, viewModel, onBackClicked)
        }
    }
}

@Composable
fun ProgressOverlay(model: RiskIDTheftCompletedModel) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        riskIdTheftCompletedItems(model)
    }
}
