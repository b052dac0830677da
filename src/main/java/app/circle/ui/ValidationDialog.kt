/*
 * Shows an action button labelled with the model's call-to-action text; tapping it runs a
 * ValidationAction built on the given view model.
 */
package app.circle.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.breach.ui2.ActionButtonLayout
import app.circle.state.CircleLastNameModel
import app.circle.viewmodel.CircleLastNameViewModel

@Composable
fun ValidationDialog(
    error: CircleLastNameModel?,
    viewModel: CircleLastNameViewModel,
    showDialog: MutableState<Boolean>
) {
    // The button is enabled only while showDialog is true, a model is present and no form
    // submission is in progress. The secondary button is turned off and has no text.
    ActionButtonLayout(
            text = error?.ctaLabel,
            onClick = ValidationAction(viewModel),
            enabled = showDialog.value && error != null && !error.isSubmittingForm,
            secondaryEnabled = false,
            secondaryText = null,
            onSecondaryClick = null,
    )

}
