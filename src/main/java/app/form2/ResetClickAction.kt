/*
 * A click handler that launches the next-step coroutine for the last-name view model inside that
 * view model's scope.
 */
package app.form2

import androidx.lifecycle.viewModelScope
import app.identity2.IDInsuranceLastNameViewModel
import app.identity2.OnNextClickedCoroutine
import kotlinx.coroutines.launch

internal class ResetClickAction(val viewModel: IDInsuranceLastNameViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            OnNextClickedCoroutine(viewModel)()
        }
    }
}
