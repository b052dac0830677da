/*
 * Keyboard action callback that ignores its scope and asks the focus manager to move focus one
 * step down.
 */
package app.compose2

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class RequestFocusFieldAction(private val focusManager: FocusManager): (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Down)
    }

}
