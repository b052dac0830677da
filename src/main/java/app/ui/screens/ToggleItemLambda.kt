package app.ui.screens

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import app.breach.ui2.ActionButtonLayout
import app.model.DataBreachesTimelineModel
import app.onboarding3.BreachesTimelineViewModel

/**
 * This is the Continue button with a forward arrow added. The arrow has a null content
 * description, so screen readers rely on the button text.
 */
@Composable
fun ToggleItemLambda(viewModel: BreachesTimelineViewModel, state: DataBreachesTimelineModel) {
    ActionButtonLayout(
        enabled = true,
        text = state.buttonText,
        onClick = { viewModel.onContinueClicked() },
        isLoading = false,
        description = null,
        icon = { Icon(imageVector = Icons.Filled.ArrowForward, contentDescription = null) }
    )
}
