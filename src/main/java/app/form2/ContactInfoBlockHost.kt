/*
 * Renders the last-name form by passing the model and the save callback straight to
 * LastNameFormContent.
 */
package app.form2

import androidx.compose.runtime.Composable
import app.identity.IDInsuranceLastNameModel
import com.dorlalin.core.entity.form.InputItem

@Composable
fun ContactInfoBlockHost(
    inputForm: IDInsuranceLastNameModel?,
    onInputSaved: (InputItem, String) -> Unit,
    hkdf: Int
) {
    LastNameFormContent(inputForm, onInputSaved)
}
