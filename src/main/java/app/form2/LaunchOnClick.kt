package app.form2

import androidx.lifecycle.viewModelScope
import app.identity2.EditEmailClickedCoroutine
import app.identity2.IdInsuranceConfirmInfoViewModel
import kotlinx.coroutines.launch

/**
 * Email Field on click to launch edit email flow
 */
class LaunchOnClick (
    private val viewModel: IdInsuranceConfirmInfoViewModel) : Function0<Unit> {
    override fun invoke() {
        // The edit-email coroutine runs in viewModelScope, so it is cancelled when the view model
        // is cleared.
        viewModel.viewModelScope.launch { EditEmailClickedCoroutine(viewModel).run() }
    }
}
