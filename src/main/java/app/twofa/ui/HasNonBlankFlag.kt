/*
 * Each call returns a new MutableState that is true only when text is non-empty and
 * isDeviceCredential is false. A text of only spaces counts as non-empty.
 */
package app.twofa.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class HasNonBlankFlag(
    private val text: String,
    private val isDeviceCredential: Boolean
) {
    operator fun invoke(): MutableState<Boolean> = mutableStateOf(text.isNotEmpty() && isDeviceCredential.not())
}
