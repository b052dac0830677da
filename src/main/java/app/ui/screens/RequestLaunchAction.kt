/*
 * Wraps a RiskHelpViewModel as a no-argument callback; each call launches a new coroutine in
 * viewModelScope that runs HowCanJumboHelpCheckboxSelectedAction for that view model.
 */
package app.ui.screens

import androidx.lifecycle.viewModelScope
import app.onboarding3.HowCanJumboHelpCheckboxSelectedAction
import app.onboarding3.RiskHelpViewModel
import kotlinx.coroutines.launch

internal class RequestLaunchAction(private val presenter: RiskHelpViewModel) : () -> Unit {
    override operator fun invoke() {
        presenter.viewModelScope.launch {
            HowCanJumboHelpCheckboxSelectedAction(presenter).run()
        }
    }
}
