/*
 * Starts loadViewState for the breaches timeline view model in its viewModelScope; each invocation
 * launches another coroutine tied to the view model's lifetime.
 */
package app.ui.screens

import androidx.lifecycle.viewModelScope
import app.onboarding3.BreachesTimelineViewModel
import app.onboarding3.loadViewState
import kotlinx.coroutines.launch

class ViewModelLaunchAction2(
    private val viewModel: BreachesTimelineViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.loadViewState()
        }
    }
}
