package app.form2

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.identity.IdInsuranceSignupV2Model
import app.identity2.IDInsuranceSignupV2ViewModel
import app.identity2.OnEnrollClickedCoroutine
import app.identity2.OnSkipClickedCoroutine
import kotlinx.coroutines.launch

/**
 * The free ID insurance offer (its compiler output stays out, README "Left out"): enrol goes to the
 * form or straight to the confirmation, skip leaves or goes on in onboarding.
 */
@Composable
fun ViewModelScreen(model: IdInsuranceSignupV2Model?, viewModel: IDInsuranceSignupV2ViewModel, onNavigateUp: () -> Unit) {
    InsuranceFormLayout(
        icon = model?.largeHeaderIcon, onBackClicked = onNavigateUp,
        primaryText = model?.primaryCtaLabel,
        onPrimaryClicked = { viewModel.viewModelScope.launch { OnEnrollClickedCoroutine(viewModel)() } },
        secondaryText = model?.skipButtonLabel,
        onSecondaryClicked = { viewModel.viewModelScope.launch { OnSkipClickedCoroutine(viewModel)() } },
    ) {
        FormText(model?.title, title = true)
        FormText(model?.subtitle)
    }
}
