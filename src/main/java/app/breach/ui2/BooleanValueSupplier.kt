/*
 * Wraps a Boolean in a new observable Compose MutableState, which callers must remember themselves
 * to keep it.
 */
package app.breach.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

fun BooleanValueSupplier(value: Boolean): MutableState<Boolean> =
    mutableStateOf(value)
