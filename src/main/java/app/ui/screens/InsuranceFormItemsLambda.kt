/*
 * Binds the insurance form's email, first-name and last-name input items to ContactInputFields.
 * Each field gets its own change handler, built from the view model, the form model and the shared
 * onFieldChanged callback.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import app.breach.ui2.ContactInputFields
import com.dorlalin.core.entity.form.InputItem
import com.dorlalin.core.entity.onboarding.v2.InsuranceFormScreenItem
import app.model.RiskIDTheftFormModel
import app.onboarding3.IdTheftFormViewModel

@Composable
internal fun InsuranceFormItemsLambda(
    form: RiskIDTheftFormModel,
    handler: IdTheftFormViewModel,
    onFieldChanged: (String, InputItem) -> Unit
) {
    // The three handlers are constructed anew each time this body runs, and all of them share the
    // same form model and callback.
    form.form.let { item: InsuranceFormScreenItem ->
        ContactInputFields(
            emailInputItem = item.emailInputItem,
            firstNameInputItem = item.firstNameInputItem,
            lastNameInputItem = item.lastNameInputItem,
            onEmailValueChanged = EmailChangeHandler(handler, form, onFieldChanged),
            onFirstNameValueChanged = FirstNameChangeHandler(handler, form, onFieldChanged),
            onLastNameValueChanged = LastNameChangeHandler(handler, form, onFieldChanged)
        )
    }
}
