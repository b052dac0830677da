/*
 * Clears the address field and reports the empty text both as a change and as a submission.
 */
package app.breach.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class ClearAddressAction(
    private val onValueChanged: (String) -> Unit,
    private val onAddressSubmitted: (String) -> Unit,
    private val textFieldState: MutableState<TextFieldValue>,
) : () -> Unit {
    /**
     * The state is reset first so both callbacks read the cleared text; onValueChanged is always
     * called before onAddressSubmitted.
     */
    override fun invoke() {
        textFieldState.value = TextFieldValue("")
        onValueChanged(textFieldState.value.text)
        onAddressSubmitted(textFieldState.value.text)
    }
}
