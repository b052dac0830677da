/*
 * Handles a toggle of a help-goal checkbox. It saves the checkbox with its new checked state and
 * records its id as this screen's selection. It then reports the id as the userGoal user property
 * and launches HowCanJumboHelpCheckboxSelectedAction in the view model's scope.
 */
package app.ui.screens

import androidx.lifecycle.viewModelScope
import app.onboarding3.HowCanJumboHelpCheckboxSelectedAction
import app.onboarding3.RiskHelpViewModel
import com.dorlalin.core.entity.form.CheckboxItem
import kotlinx.coroutines.launch

class RiskHelpCheckboxChangeHandler(
    val viewModel: RiskHelpViewModel
) : (Boolean, CheckboxItem) -> Unit {

    override fun invoke(p1: Boolean, item: CheckboxItem) {
        val updated = item.copy(checked = p1)
        val preferences = viewModel.preferences
        preferences.saveCheckbox(updated)
        preferences.setSelectionValue(viewModel.screenName, updated.id)
        // Example: the id "attribution-x" is reported as "x"; an id without that prefix is
        // reported unchanged.
        viewModel.analyticsManager.setUserProperty(null, "userGoal", arrayOf(updated.id.replace("attribution-", "")))
        viewModel.viewModelScope.launch { HowCanJumboHelpCheckboxSelectedAction(viewModel).run() }
    }

}
