/*
 * Serves as a form-field change callback. Each edit first sets the shared validity flag from an
 * email check, then passes the raw value and its field to the view model.
 */
package app.circle.ui

import androidx.compose.runtime.MutableState
import app.circle.viewmodel.MyTeamEmailEntryViewModel
import app.chat.text.isEmail as isValidEmailInput
import com.dorlalin.core.entity.form.InputItem

class InputChangeHandler(
    private val form: MyTeamEmailEntryViewModel,
    private val validState: MutableState<Boolean>
) : (InputItem, String) -> Unit {

    override fun invoke(inputItem: InputItem, value: String) {
        validState.value = isValidEmailInput(value)
        form.onEmailChanged(value, inputItem)
    }

}
