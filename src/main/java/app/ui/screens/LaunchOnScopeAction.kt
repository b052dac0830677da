/*
 * A no-argument action that moves a ValleBex risk screen forward by running the next-screen
 * coroutine on the view model's scope.
 */
package app.ui.screens

import androidx.lifecycle.viewModelScope
import app.onboarding3.ShowNextScreenCoroutine
import app.onboarding3.ValleBexRiskViewModel
import kotlinx.coroutines.launch

internal class LaunchOnScopeAction(private val viewModel: ValleBexRiskViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { ShowNextScreenCoroutine(viewModel).run() }
    }
}
