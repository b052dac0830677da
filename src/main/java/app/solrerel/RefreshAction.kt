/*
 * Every call launches a new RefreshTask coroutine in the view model's scope, which cancels it when
 * the view model is cleared.
 */
package app.solrerel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import viewmodels.DetailsViewModel
import viewmodels.RefreshTask

class RefreshAction(private val viewModel: DetailsViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.viewModelScope.launch(block = RefreshTask(viewModel, null))
    }
}
