package app.form2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.identity.IDInsuranceEmailModel
import app.identity2.IDInsuranceEmailViewModel
import app.ui.button.ActionButtonLayout
import kotlinx.coroutines.launch

@Composable
fun SubmitButtonBar(
    inputForm: IDInsuranceEmailModel?,
    isNextAvailable: MutableState<Boolean>,
    viewModel: IDInsuranceEmailViewModel
) {
    // Reading value here makes this composable recompose when availability changes. A null
    // inputForm leaves the label null.
    val isNextAvailable = isNextAvailable.value
    ActionButtonLayout(enable = isNextAvailable, label = inputForm?.ctaLabel,
        onNextClick = {
            viewModel.viewModelScope.launch { viewModel.proceed() }
        })
}
