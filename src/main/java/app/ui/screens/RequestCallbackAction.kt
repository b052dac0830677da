/*
 * Turns a RequestCallbackViewModel into a no-argument callback; each call launches requestCallback
 * in the view model's scope.
 */
package app.ui.screens

import androidx.lifecycle.viewModelScope
import app.onboarding3.RequestCallbackViewModel
import kotlinx.coroutines.launch

internal class RequestCallbackAction(private val presenter: RequestCallbackViewModel) :
    () -> Unit {
    override operator fun invoke() {
        presenter.viewModelScope.launch {
            presenter.requestCallback()
        }
    }
}
