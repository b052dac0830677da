/*
 * An input callback that stores the trimmed text and flags it invalid when it is non-empty and not
 * alphabetic. It then forwards a lowercased copy to the listener.
 */
package app.breach.ui2

import androidx.compose.runtime.MutableState
import app.chat.text.isAlphabetic

class SearchInputHandler(
    private val onSearchChanged: (String) -> Unit,
    private val searchTextState: MutableState<String>,
    private val isInvalidInputState: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        searchTextState.value = newValue.trim()
        // Empty text is never flagged, so clearing the field also clears the error.
        isInvalidInputState.value = searchTextState.value.isNotEmpty() && !isAlphabetic(searchTextState.value)
        onSearchChanged(searchTextState.value.lowercase())
    }

}
