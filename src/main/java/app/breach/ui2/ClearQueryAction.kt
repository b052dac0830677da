/*
 * Serves as a keyboard action: it drops focus from the field without forcing it, then hands the
 * query text held in the state to the callback.
 */
package app.breach.ui2

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

class ClearQueryAction(
    private val state: FocusManager,
    private val onQueryChanged: (String) -> Unit,
    private val queryState: MutableState<String>
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        state.clearFocus(false)
        val value = queryState.value
        onQueryChanged(value)
    }
}
