/*
 * Shows the breaches timeline's primary button, whose tap launches showNextScreen in the view
 * model's scope; the secondary button is off.
 */
package app.ui.screens

import androidx.compose.material.Text
import androidx.lifecycle.viewModelScope
import app.onboarding3.showNextScreen
import kotlinx.coroutines.launch

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import app.breach.ui2.ActionButtonLayout
import app.model.DataBreachesTimelineModel
import app.onboarding3.BreachesTimelineViewModel

@Composable
fun ToggleItemLambda(viewModel: BreachesTimelineViewModel, state: DataBreachesTimelineModel) {
    // The custom content draws the label followed by a forward arrow. The arrow has a null content
    // description, so accessibility services skip it and read only the label.
    ActionButtonLayout(
        enabled = true,
        text = state.primaryCtaLabel,
        content = {
            Text(state.primaryCtaLabel)
            Icon(imageVector = Icons.Filled.ArrowForward, contentDescription = null)
        },
        onClick = { viewModel.viewModelScope.launch { viewModel.showNextScreen() } },
        secondaryEnabled = false,
        secondaryText = null,
        onSecondaryClick = null
    )
}
