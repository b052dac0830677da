/*
 * Click action that empties the shared text state, then reports that emptied value, lowercased,
 * through onValueChange.
 */
package app.breach.ui2

import androidx.compose.runtime.MutableState

class ClearAndLowercaseAction(
    private val textState: MutableState<String>,
    private val onValueChange: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        textState.value = ""
        onValueChange(textState.value.lowercase())
    }
}
