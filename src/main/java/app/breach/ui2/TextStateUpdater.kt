/*
 * Writes each string into the state first, then passes the state's value to the callback.
 */
package app.breach.ui2

import androidx.compose.runtime.MutableState

class TextStateUpdater(private val state: MutableState<String>, private val onValueChange: (String) -> Unit) : (String) -> Unit {
    override operator fun invoke(value: String) {
        state.value = value
        onValueChange(state.value)
    }
}
