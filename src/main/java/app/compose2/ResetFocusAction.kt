/*
 * Keyboard action that clears focus without forcing it, so an element that has captured focus
 * keeps it.
 */
package app.compose2

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class ResetFocusAction(private val focusManager: FocusManager): (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus(false)
    }

}
