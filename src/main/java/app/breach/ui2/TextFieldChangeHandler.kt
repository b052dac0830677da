/*
 * Serves as a keyboard action that ends editing and validates. It drops focus, marks the field
 * touched, then sets invalid to the opposite of the validator's verdict on textState.
 */
package app.breach.ui2

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

class TextFieldChangeHandler(
    private val focusState: FocusManager,
    private val validator: (String) -> Boolean,
    private val touched: MutableState<Boolean>,
    private val textState: MutableState<String>,
    private val invalid: MutableState<Boolean>,
) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        // With force set to false, the focused component may keep focus if it declines to release
        // it.
        focusState.clearFocus(false)
        touched.value = true

        invalid.value = !validator(
            textState.value,
        )
    }
}
