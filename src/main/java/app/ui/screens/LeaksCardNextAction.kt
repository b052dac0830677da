/*
 * Click callback that launches OnNextClickedCoroutine in the view model's scope; with a null view
 * model, the safe calls make invoking it do nothing.
 */
package app.ui.screens

import androidx.lifecycle.viewModelScope
import app.onboarding3.LeaksCardViewModel
import app.onboarding3.OnNextClickedCoroutine
import kotlinx.coroutines.launch

class LeaksCardNextAction(private val viewModel: LeaksCardViewModel?) : () -> Unit {
    override fun invoke() {
        viewModel?.viewModelScope?.launch {
            OnNextClickedCoroutine(viewModel).run()
        }
    }
}
