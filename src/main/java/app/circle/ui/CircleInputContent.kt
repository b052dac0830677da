/*
 * Draws the first-name step's action button and, on a tap, runs the view model's next-step call in
 * a coroutine on the view model's own scope.
 */
package app.circle.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.circle.viewmodel.firstNameNextClicked
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import app.breach.ui2.ActionButtonLayout
import app.circle.state.CircleFirstNameModel
import app.circle.viewmodel.FirstNameViewModel

class CircleInputContent(
    val circleState: CircleFirstNameModel?,
    val isEnabled: MutableState<Boolean>,
    val viewModel: FirstNameViewModel
    ) {
    @Composable
    operator fun invoke() {
        // The button is disabled when the flag is off, the model is null or a submission is
        // underway; a null model also gives a null label.
        ActionButtonLayout(
            enabled = isEnabled.value && circleState != null && !circleState.isSubmittingForm,
            text = circleState?.ctaLabel,
            onClick = { viewModel.viewModelScope.launch { viewModel.firstNameNextClicked() } },
            secondaryEnabled = false,
            secondaryText = null,
            onSecondaryClick = null
        )
    }
}
