/*
 * Shows the primary action button of the email form. It is enabled from shared state, and a tap
 * starts onNextClicked in the view model's coroutine scope.
 */
package app.form2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.identity.IDInsuranceEmailModel
import app.identity2.IDInsuranceEmailViewModel
import app.breach.ui2.ActionButtonLayout
import app.identity2.onNextClicked
import kotlinx.coroutines.launch

@Composable
fun SubmitButtonBar(
    inputForm: IDInsuranceEmailModel?,
    isNextAvailable: MutableState<Boolean>,
    viewModel: IDInsuranceEmailViewModel
) {
    // Reading value here subscribes this composable to the state, so the button recomposes when
    // availability changes.
    val isNextAvailable = isNextAvailable.value
    // The label is null when inputForm is null. The secondary action is disabled, with no text and
    // no handler.
    ActionButtonLayout(enabled = isNextAvailable, text = inputForm?.ctaLabel,
        onClick = {
            viewModel.viewModelScope.launch { viewModel.onNextClicked() }
        }, secondaryEnabled = false, secondaryText = null, onSecondaryClick = null)
}
