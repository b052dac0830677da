/*
 * Runs TimelineViewStateCoroutine for the view model inside its viewModelScope, so the work is
 * cancelled when the view model is cleared. Each call starts a new coroutine.
 */
package app.ui.screens

import androidx.lifecycle.viewModelScope
import app.onboarding3.TimelineViewStateCoroutine
import app.onboarding3.ValleBexRiskViewModel
import kotlinx.coroutines.launch

class RefreshAction2(
    private val viewModel: ValleBexRiskViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch {
            TimelineViewStateCoroutine(viewModel).run()
        }
    }
}
