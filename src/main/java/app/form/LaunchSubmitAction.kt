/*
 * Click callback that runs completedNextContinuation in the view model's coroutine scope, so
 * invoke returns at once.
 */
package app.form

import ftc.viewmodel.completedNextContinuation
import ftc.viewmodel.FtcCompletedViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LaunchSubmitAction(val viewModel: FtcCompletedViewModel) : () -> Unit {
    override fun invoke() {
        // Each invoke launches the completed screen's next step.
        viewModel.viewModelScope.launch { viewModel.completedNextContinuation() }
    }
}
