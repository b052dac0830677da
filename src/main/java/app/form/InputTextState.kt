package app.form

import model.FormInfo
import validation.InputValidator
import androidx.compose.runtime.mutableStateOf

// Initial value for the saveable "input valid" state of the form.
class InputTextState(val validator: InputValidator, val formField: FormInfo?) : () -> Any? {
    override fun invoke(): Any? {
        // A null formField or a null input gives null text, which is still passed to isValid.
        val text: String? = formField?.input?.text
        return mutableStateOf(validator.isValid(text))
    }
}
