/*
 * Handles a checkbox toggle on the demographic form. It saves the toggled item, records its id as
 * the form's selection and reports the answer to analytics. It then starts moving to the next
 * screen in the view model's scope.
 */
package app.ui.screens

import androidx.lifecycle.viewModelScope
import app.onboarding3.DemographicShowNextScreenCoroutine
import app.onboarding3.DemographicViewModel
import com.dorlalin.core.entity.form.CheckboxItem
import kotlinx.coroutines.launch

class CheckboxChangeHandler(private val viewModel: DemographicViewModel) : (Boolean, CheckboxItem) -> Unit {

    override fun invoke(isChecked: Boolean, item: CheckboxItem) {
        // copy leaves the incoming item untouched, and only the saved item carries the new checked
        // state.
        val updatedItem = item.copy(checked = isChecked)
        val preferences = viewModel.preferences
        preferences.saveCheckbox(updatedItem)
        val id = updatedItem.id
        val formId = viewModel.questionKey
        preferences.setSelectionValue(formId, id)
        // Analytics gets the id without its "attribution-" prefix, so "attribution-tv" is sent as
        // "tv".
        val answers = arrayOf(updatedItem.id.replace("attribution-", ""))
        viewModel.analyticsManager.trackList(null, formId, answers)
        viewModel.viewModelScope.launch { DemographicShowNextScreenCoroutine(viewModel)() }
    }
}
