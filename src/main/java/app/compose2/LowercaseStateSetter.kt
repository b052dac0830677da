/*
 * Stores each incoming text into the state lowercased, e.g. "AbC" becomes "abc".
 */
package app.compose2

import androidx.compose.runtime.MutableState

class LowercaseStateSetter(private val state: MutableState<String>): (String) -> Unit {

    override fun invoke(text: String) {
        state.value = text.lowercase()
    }

}
