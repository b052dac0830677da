/*
 * Launches the view model's loadEmail in viewModelScope on each call, so loading stops if the view
 * model is cleared.
 */
package app.ui.screens

import androidx.lifecycle.viewModelScope
import app.onboarding3.ScreenStateViewModel
import kotlinx.coroutines.launch

class ViewModelLaunchAction22(
    private val viewModel: ScreenStateViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.loadEmail()
        }
    }
}
