/*
 * Writes each incoming text into the state exactly as received.
 */
package app.compose2

import androidx.compose.runtime.MutableState

class TextStateSetter(private val state: MutableState<String>): (String) -> Unit {

    override fun invoke(text: String) {
        state.value = text
    }

}
