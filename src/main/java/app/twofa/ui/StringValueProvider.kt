/*
 * Each invoke returns a new MutableState seeded with the stored text, so separate calls never
 * share state.
 */
package app.twofa.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class StringValueProvider(private val text: String) : Function0<MutableState<String>> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf(text)
    }
}
