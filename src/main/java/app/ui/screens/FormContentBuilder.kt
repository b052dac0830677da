/*
 * Adds an email entry form to a lazy list. The contact header always appears and receives the
 * model even when it is null; the email field appears only when the model has an email input item;
 * a trailing spacer always follows.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import com.dorlalin.core.entity.form.InputItem
import app.model.JalreNexEmailEntryV3Model

fun LazyListScope.FormContentBuilder(
    state: JalreNexEmailEntryV3Model?,
    viewModel: ((InputItem, String) -> Unit)
) {
    item {
        ContactHeaderItem(state)
    }
    val emailField = state?.emailInputItem
    if (emailField != null) {
        item {
            FormFieldItem(
                inputItem = emailField,
                onValueChanged = viewModel,
                currentState = state
            )
        }
    }
    item {
        SpacerItem()
    }
}
