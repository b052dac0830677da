/*
 * Shows one primary action button for the ID theft form, with the secondary button disabled and
 * given no text or handler; a click launches enrollInsuranceCoroutine in the handler's view model
 * scope.
 */
package app.ui.screens

import androidx.lifecycle.viewModelScope
import app.onboarding3.enrollInsuranceCoroutine
import kotlinx.coroutines.launch

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import app.breach.ui2.ActionButtonLayout
import app.model.RiskIDTheftFormModel
import app.onboarding3.IdTheftFormViewModel

@Composable
fun ToggleSwitch(
    item: RiskIDTheftFormModel,
    enabled: MutableState<Boolean>,
    handler: IdTheftFormViewModel
) {
    // The button stays disabled while the form is submitting, even if enabled is true, so it can't
    // be pressed again mid-submission.
    val isEnabled = enabled.value && !item.isSubmittingForm
    ActionButtonLayout(
        text = item.primaryCtaLabel,
        enabled = isEnabled,
        onClick = { handler.viewModelScope.launch { enrollInsuranceCoroutine(handler) } },
        secondaryEnabled = false,
        secondaryText = null,
        onSecondaryClick = null
    )
}
