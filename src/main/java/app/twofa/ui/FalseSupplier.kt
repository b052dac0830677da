/*
 * A singleton factory that returns a new MutableState holding false each time it is invoked.
 */
package app.twofa.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object FalseSupplier : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
