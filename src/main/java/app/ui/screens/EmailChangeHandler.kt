/*
 * Handles email text changes: each new value is stored on the view model and saved to preferences
 * as a copy of the form's email item, then reported through onEmailChanged.
 */
package app.ui.screens

import com.dorlalin.core.entity.form.InputItem
import app.onboarding3.IdTheftFormViewModel
import app.model.RiskIDTheftFormModel

internal class EmailChangeHandler(
    private val viewModel: IdTheftFormViewModel,
    private val state: RiskIDTheftFormModel,
    private val onEmailChanged: (text: String, emailModel: InputItem) -> Unit
) : (String) -> Unit {
    override fun invoke(email: String) {
        val formModel = state.form
        val emailModel = formModel.emailInputItem

        viewModel.email = email
        // The copy leaves the item held in state unchanged, so only the saved item carries the new
        // text.
        viewModel.preferences.saveInput(emailModel.copy(text = email))

        onEmailChanged(email, formModel.emailInputItem)
    }
}
