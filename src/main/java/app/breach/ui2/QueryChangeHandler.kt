/*
 * Handles a search field's keyboard action: it clears focus without forcing it, sets isLoading,
 * then sends the current query, lowercased, to onQueryChanged.
 */
package app.breach.ui2

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

class QueryChangeHandler(
    private val focusManager: FocusManager,
    private val onQueryChanged: (String) -> Unit,
    private val isLoading: MutableState<Boolean>,
    private val query: MutableState<String>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus(false)
        isLoading.value = true
        onQueryChanged(query.value.lowercase())
    }
}
