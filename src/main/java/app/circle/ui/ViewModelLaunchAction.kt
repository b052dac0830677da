/*
 * Click handler that, each time it is invoked, starts a coroutine in the confirm-info view model's
 * scope calling onFirstNameClicked.
 */
package app.circle.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.circle.viewmodel.CircleConfirmInfoViewModel

internal class ViewModelLaunchAction(
    private val viewModel: CircleConfirmInfoViewModel,
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.onFirstNameClicked()
        }
    }
}
