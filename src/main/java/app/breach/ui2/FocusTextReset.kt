/*
 * Focus-change handler that empties focusState while focus is held and restores defaultText when
 * focus is lost.
 */
package app.breach.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class FocusTextReset(
    private val focusState: MutableState<String>,
    private val defaultText: String
) : Function1<FocusState, Unit> {
    override fun invoke(state: FocusState) {
        focusState.value = if (state.hasFocus) "" else defaultText
    }
}
