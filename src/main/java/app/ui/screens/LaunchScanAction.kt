/*
 * Click callback that, on each invocation, launches DataBreachesShowNextScreenAction in the risk
 * summary view model's scope, so the work ends if that scope is cancelled.
 */
package app.ui.screens

import androidx.lifecycle.viewModelScope
import app.onboarding3.DataBreachesShowNextScreenAction
import app.onboarding3.RiskSummaryViewModel
import kotlinx.coroutines.launch

class LaunchScanAction(private val viewModel: RiskSummaryViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            DataBreachesShowNextScreenAction(viewModel).run()
        }
    }
}
