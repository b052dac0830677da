package app.ui.screens

import app.model.RiskIDTheftFormModel
import app.onboarding3.IdTheftFormViewModel
import com.dorlalin.core.entity.form.InputItem

/**
 * Handles changes of the first name field.
 */
class FirstNameChangeHandler(
    private val viewModel: IdTheftFormViewModel,
    private val formState: RiskIDTheftFormModel,
    private val onValueChanged: (String, InputItem) -> Unit
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Read before anything changes, so the published copy is this item with only its value
        // replaced.
        val firstNameInputItem = formState.form.firstNameInputItem
        // Update the first name kept by the viewModel
        viewModel.firstName = value
        // Send the changed item to the viewModel's event channel
        viewModel.preferences.saveInput(firstNameInputItem.copy(text = value))
        // Notify the caller with the current first name item
        onValueChanged(value, formState.form.firstNameInputItem)
    }
}
