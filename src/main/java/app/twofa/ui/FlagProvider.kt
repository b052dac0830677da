/*
 * Each call returns a fresh MutableState seeded with the stored value, so calls share nothing.
 */
package app.twofa.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class FlagProvider(private val value: Boolean) {
    operator fun invoke(): MutableState<Boolean> = mutableStateOf(value)
}
