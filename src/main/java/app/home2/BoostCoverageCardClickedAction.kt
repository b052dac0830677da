/*
 * Click handler for the boost-coverage card: it records the click under the idInsuranceInvite id,
 * then launches BoostCoverageClickLambda in the view model's scope.
 */
package app.home2

import androidx.lifecycle.viewModelScope
import app.home4.BoostCoverageClickLambda
import app.home4.HomeScreenViewModel
import kotlinx.coroutines.launch

internal class BoostCoverageCardClickedAction(private val viewModel: HomeScreenViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.analyticsManager.trackCardClicked("idInsuranceInvite")
        viewModel.viewModelScope.launch { BoostCoverageClickLambda(viewModel).invoke() }
    }
}
