/*
 * A no-argument action that launches a coroutine on the NoBreachesViewModel's scope for the
 * primary call-to-action.
 */
package app.ui.screens

import androidx.lifecycle.viewModelScope
import app.onboarding3.NoBreachesViewModel
import app.onboarding3.NoBreachesPrimaryCtaCoroutine
import kotlinx.coroutines.launch

private class ReloadAction(private val viewModel: NoBreachesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { NoBreachesPrimaryCtaCoroutine(viewModel) }
    }
}
