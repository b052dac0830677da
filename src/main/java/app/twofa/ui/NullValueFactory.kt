/*
 * Each invoke call creates a new MutableState that holds null.
 */
package app.twofa.ui

import androidx.compose.runtime.mutableStateOf

object NullValueFactory : Function0<Any?> {
    override fun invoke(): Any? {
        return mutableStateOf(null)
    }
}
