/*
 * Handles edits to the last-name field. It stores the text on the view model and saves a copy of
 * the form's last-name input with the new text to preferences. It then calls onChanged with the
 * text and the item still held in formState.
 */
package app.ui.screens

import app.model.RiskIDTheftFormModel
import app.onboarding3.IdTheftFormViewModel
import com.dorlalin.core.entity.form.InputItem

class LastNameChangeHandler(
    val viewModel: IdTheftFormViewModel,
    val formState: RiskIDTheftFormModel,
    val onChanged: (String, InputItem) -> Unit
) : (String) -> Unit {

    override fun invoke(p1: String) {
        val existing = formState.form.lastNameInputItem
        viewModel.lastName = p1
        val updated = existing.copy(text = p1)
        viewModel.preferences.saveInput(updated)
        val current = formState.form.lastNameInputItem
        onChanged(p1, current)
    }
}
