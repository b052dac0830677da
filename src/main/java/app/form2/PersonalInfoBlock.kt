/*
 * Fills a lazy list with the personal info section: an address row, then an optional plain email
 * field, then the submit gap, in that order.
 */
package app.form2

import androidx.compose.foundation.lazy.LazyListScope
import app.identity.IDInsuranceEmailModel
import com.dorlalin.core.entity.form.InputItem

internal class PersonalInfoBlock(
    val inputForm: IDInsuranceEmailModel?,
    val onInputSaved: (InputItem, String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            AddressItemContent(address = inputForm)
        }
        // The email field is added only when the model and its email input item are both non-null.
        // The address row is always emitted.
        inputForm?.emailInputItem?.let { inputItem ->
            scope.item {
                plainInputItem(inputItem, onValueChange = onInputSaved)(this)
            }
        }
        scope.item(content = SubmitHolder.submitContent)
    }
}
