/*
 * Click handler for the id-insurance card: IdInsuranceCardClick does the work, launched in the
 * view model's scope so it can suspend.
 */
package app.home2

import androidx.lifecycle.viewModelScope
import app.home4.HomeScreenViewModel
import app.home4.IdInsuranceCardClick
import kotlinx.coroutines.launch

internal class IdInsuranceCardClickedAction(private val viewModel: HomeScreenViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { IdInsuranceCardClick(viewModel).invoke() }
    }
}
