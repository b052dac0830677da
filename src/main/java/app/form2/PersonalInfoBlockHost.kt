/*
 * Renders the email form by passing the model and the save callback to EmailFormContent.
 */
package app.form2

import androidx.compose.runtime.Composable
import app.identity.IDInsuranceEmailModel
import com.dorlalin.core.entity.form.InputItem

@Composable
fun PersonalInfoBlockHost(
    inputForm: IDInsuranceEmailModel?,
    onInputSaved: (InputItem, String) -> Unit,
    hkdf: Int
) {
    EmailFormContent(inputForm, onInputSaved)
}
