/*
 * Builds a list item click handler that creates a SupportSpecialistItemClicked for the tapped item
 * and invokes it in a coroutine on the fragment's view model scope.
 */
package riskfactor

import androidx.lifecycle.viewModelScope
import app.onboarding2.SupportSpecialistItemClicked
import com.dorlalin.core.entity.ui.ListItem
import com.dorlalin.ui.onboarding.v2.RiskFactorFragment
import kotlinx.coroutines.launch

fun listItemCallback(fragment: RiskFactorFragment): (listItem: ListItem) -> Unit = { listItem ->
    val viewModel = fragment.viewModel
    viewModel.viewModelScope.launch { SupportSpecialistItemClicked(item = listItem, viewModel = viewModel)() }
}
