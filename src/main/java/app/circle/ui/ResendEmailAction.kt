/*
 * Click action that reads the last-name view model's current state and calls onNextClicked with
 * the last-name input text, launched in the view model's coroutine scope.
 */
package app.circle.ui

import androidx.lifecycle.viewModelScope
import app.circle.state.CircleLastNameViewState
import app.circle.viewmodel.CircleLastNameViewModel
import kotlinx.coroutines.launch

private class ResendEmailAction(
    private val viewModel: CircleLastNameViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        // The cast throws ClassCastException if the current state is of another type.
        val viewState = viewModel.currentViewState() as CircleLastNameViewState
        val deepLinkCode = viewState.deepLinkCode
        viewModel.viewModelScope.launch {
            viewModel.onNextClicked(viewState.model?.lastNameInputItem?.text)
        }
    }
}
