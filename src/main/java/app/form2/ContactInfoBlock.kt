/*
 * Fills a lazy list with the contact section: a phone row, then an optional outlined last-name
 * field, then a shared footer item, in that order.
 */
package app.form2

import androidx.compose.foundation.lazy.LazyListScope
import app.identity.IDInsuranceLastNameModel
import com.dorlalin.core.entity.form.InputItem

internal class ContactInfoBlock(
    val inputForm: IDInsuranceLastNameModel?,
    val onInputSaved: (InputItem, String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            PhoneItemContent(phone = inputForm)
        }
        // The last-name field is added only when both the model and its input item are non-null.
        // The phone row is emitted even for a null model.
        inputForm?.lastNameInputItem?.let { inputItem ->
            scope.item {
                // outlinedInputItem returns an item-scope lambda, which is invoked here with the
                // current LazyItemScope.
                outlinedInputItem(inputItem, onValueChange = onInputSaved)(this)
            }
        }
        scope.item(content = ContactFooterHolder.footerContent)
    }

}
