/*
 * A keyboard-action callback for submitting a search. It drops focus, marks the search as
 * submitted and records whether the stored text fails isAlphabetic. It then passes the lowercased
 * text to the submit listener.
 */
package app.breach.ui2

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import app.chat.text.isAlphabetic

class SearchSubmitHandler(
    private val keyboardController: FocusManager,
    private val onSearchSubmit: (String) -> Unit,
    private val isSubmitted: MutableState<Boolean>,
    private val searchTextState: MutableState<String>,
    private val isInvalidInputState: MutableState<Boolean>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(event: KeyboardActionScope) {
        keyboardController.clearFocus(false)
        isSubmitted.value = true
        // There is no empty-text exception here, so the flag depends solely on isAlphabetic's
        // answer for the stored text.
        isInvalidInputState.value = !isAlphabetic(searchTextState.value)
        onSearchSubmit(searchTextState.value.lowercase())
    }

}
