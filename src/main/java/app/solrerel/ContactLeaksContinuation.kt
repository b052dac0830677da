/*
 * Each call launches a separate PhotoEditorTask coroutine in the view model's scope, cancelled
 * when the view model is cleared.
 */
package app.solrerel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import viewmodels.PhotoEditorTask
import viewmodels.PhotoEditorViewModel

class ContactLeaksContinuation(private val viewModel: PhotoEditorViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.viewModelScope.launch(block = PhotoEditorTask(viewModel, null))
    }
}
