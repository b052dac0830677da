/*
 * Primary-button click handler that calls the view model's onConfirmClicked directly, without
 * launching a coroutine.
 */
package app.circle.ui

import androidx.lifecycle.viewModelScope
import app.circle.viewmodel.CircleConfirmInfoViewModel
import kotlinx.coroutines.launch

class LaunchFlowAction(private val viewModel: CircleConfirmInfoViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.onConfirmClicked()
    }
}
