/*
 * Submit callback that launches DemographicShowNextScreenCoroutine in the view model's scope, so
 * the click returns at once and the work ends when the scope is cancelled.
 */
package app.ui.screens

import androidx.lifecycle.viewModelScope
import app.onboarding3.DemographicViewModel
import app.onboarding3.DemographicShowNextScreenCoroutine
import kotlinx.coroutines.launch

class SubmitAction(
    val viewModel: DemographicViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch { DemographicShowNextScreenCoroutine(viewModel)() }
    }

}
