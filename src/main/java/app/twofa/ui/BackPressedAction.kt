package app.twofa.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.vault.viewmodel.Universal2FAQRCodeViewModel

/** Back press action that launches work in the view model's scope, if there is a view model. */
class BackPressedAction(private val viewModel: Universal2FAQRCodeViewModel?) : () -> Unit {
    override fun invoke() {
        // A null view model makes back press do nothing. Initialize runs within the view model
        // scope.
        viewModel?.viewModelScope?.launch {
            viewModel.initState(null)
        }
    }
}
