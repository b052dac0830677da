/*
 * Keyboard action handler that clears focus, then sends the field's current text, lowercased and
 * trimmed, to onValueChange.
 */
package app.breach.ui2

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue

class TextInputHandler(
    private val focusManager: FocusManager,
    private val onValueChange: (String) -> Unit,
    private val textFieldValue: MutableState<TextFieldValue>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // Passing false does not force the clear, so a component that captured focus keeps it.
        focusManager.clearFocus(false)
        val text = textFieldValue.value.text.lowercase()
        // Trimming drops only the outer whitespace, so " Ab c " is reported as "ab c".
        onValueChange(text.trim())
    }
}
