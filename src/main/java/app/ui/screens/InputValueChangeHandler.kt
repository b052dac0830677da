/*
 * Handles one edit of an input field. It first sets the validity flag from isEmail on the raw
 * value, then saves that value with its InputItem through the view model. Text that fails the
 * check is still saved.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import app.onboarding3.JalreNexEmailEntryV3ViewModel
import com.dorlalin.core.entity.form.InputItem
import app.chat.text.isEmail

class InputValueChangeHandler(
    private val viewModel: JalreNexEmailEntryV3ViewModel,
    private val validState: MutableState<Boolean>
) : (InputItem, String) -> Unit {

    override fun invoke(
        item: InputItem,
        value: String
    ) {
        validState.value = isEmail(value)
        viewModel.saveEmail(
            value,
            item
        )
    }
}
