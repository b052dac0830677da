/*
 * Stores each edit exactly as typed in textState, but forwards a lowercased copy to
 * onValueChanged.
 */
package app.breach.ui2

import androidx.compose.runtime.MutableState

class TextChangeHandler(
    private val textState: MutableState<String>,
    private val onValueChanged: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(text: String) {
        textState.value = text
        onValueChanged(textState.value.lowercase())
    }
}
