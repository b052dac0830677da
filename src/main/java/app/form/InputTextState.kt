package app.form

import model.FormInfo
import validation.InputValidator

// Initial value for the saveable "input valid" state of the form.
class InputTextState(val validator: InputValidator, val formField: FormInfo?) : () -> Any? {
    override fun invoke(): Any? {
        // A null formField or a null input gives null text, which is still passed to isValid.
        val text: String? = formField?.input?.text
        return androidx.activity.s_2.S0(validator.isValid(text))
    }
}
