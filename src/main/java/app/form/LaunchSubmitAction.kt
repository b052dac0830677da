package app.form

import viewmodel.FtcCompletedSubmitTask
import ftc.viewmodel.FtcCompletedViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LaunchSubmitAction(val viewModel: FtcCompletedViewModel) : () -> Unit {
    override fun invoke() {
        // Builds a new FtcCompletedSubmitTask on every invoke, with null as its second argument.
        viewModel.viewModelScope.launch(block = FtcCompletedSubmitTask(viewModel, null))
    }
}
