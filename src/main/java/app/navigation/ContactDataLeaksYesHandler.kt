/*
 * Callable that reports a granted contact permission: each call launches the dialog result action
 * with isGranted true on the fragment's view model.
 */
package app.navigation

import androidx.lifecycle.viewModelScope
import app.onboarding3.ContactPermissionDialogResultAction
import com.dorlalin.ui.onboarding.v3.ContactDataLeaksFragment
import kotlinx.coroutines.launch

class ContactDataLeaksYesHandler(private val fragment: ContactDataLeaksFragment) : () -> Unit {
    override fun invoke() {
        // viewModelScope ties the suspend run to the view model's lifetime, so the run is
        // cancelled if the view model is cleared first.
        fragment.viewModel.viewModelScope.launch {
            ContactPermissionDialogResultAction(
                isGranted = true,
                viewModel = fragment.viewModel
            ).run()
        }
    }
}
