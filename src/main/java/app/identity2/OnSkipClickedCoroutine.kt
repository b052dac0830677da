/*
 * Handles the skip tap. In onboarding it sends SkipSignupEvent from a new coroutine in the view
 * model's scope. Otherwise it sends a close event with skipped set to true directly.
 */
package app.identity2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OnSkipClickedCoroutine(private val viewModel: IDInsuranceSignupV2ViewModel) {
    suspend operator fun invoke() {
        if (viewModel.args?.isInOnboarding == true) {
            viewModel.viewModelScope.launch {
                viewModel.eventChannel.send(IDInsuranceSignupV2ViewModel.SignupEvent.SkipSignupEvent)
            }
        } else {
            viewModel.eventChannel.send(IDInsuranceSignupV2ViewModel.SignupEvent.CloseIDInsuranceSignupV2Flow())
        }
    }
}
