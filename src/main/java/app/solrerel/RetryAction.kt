/*
 * Each invocation starts a fresh RetryTask coroutine tied to the view model's scope, so it ends
 * when the view model is cleared.
 */
package app.solrerel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import viewmodels.ActionPageViewModel
import viewmodels.RetryTask

class RetryAction(private val viewModel: ActionPageViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.viewModelScope.launch(block = RetryTask(viewModel, null))
    }
}
