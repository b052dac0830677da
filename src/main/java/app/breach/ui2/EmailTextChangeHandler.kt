package app.breach.ui2

import androidx.compose.runtime.MutableState
import app.chat.text.isEmail

/**
 * EmailField's change handler: keeps the typed text, lifts a shown error once the text is an
 * address, and reports every change to the caller.
 */
class EmailTextChangeHandler(
    private val onValueChanged: (String) -> Unit,
    private val textState: MutableState<String>,
    private val showError: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(text: String) {
        textState.value = text
        if (showError.value && isEmail(text)) {
            showError.value = false
        }
        onValueChanged(text)
    }
}
