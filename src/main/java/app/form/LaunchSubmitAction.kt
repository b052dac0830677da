package app.form

import viewmodel.FtcCompletedSubmitTask
import ftc.viewmodel.FtcCompletedViewModel

class LaunchSubmitAction(val viewModel: FtcCompletedViewModel) : () -> Unit {
    override fun invoke() {
        // Builds a new FtcCompletedSubmitTask on every invoke, with null as its second argument.
        androidx.activity.s_2.L0(androidx.constraintlayout.widget.i_2.e0(viewModel), null, null,
            FtcCompletedSubmitTask(viewModel, null), 3)
    }
}
