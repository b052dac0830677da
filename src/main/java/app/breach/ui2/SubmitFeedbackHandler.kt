/*
 * Handles a keyboard submit action. It clears focus without forcing it, marks isSubmitted true,
 * then passes the current text, lowercased and trimmed, to onSubmit.
 */
package app.breach.ui2

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

class SubmitFeedbackHandler(
    private val form: FocusManager,
    private val onSubmit: (String) -> Unit,
    private val isSubmitted: MutableState<Boolean>,
    private val textState: MutableState<String>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        form.clearFocus(false)
        isSubmitted.value = true

        val text = textState.value.lowercase().trim()
        onSubmit(text)
    }
}
