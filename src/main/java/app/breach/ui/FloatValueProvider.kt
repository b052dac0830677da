/*
 * Exposes a Compose Float state as a function that reads its current value on each call.
 */
package app.breach.ui

import androidx.compose.runtime.State

class FloatValueProvider(
    val valueState: State<Float>,
) : () -> Float {
    override fun invoke(): Float = valueState.value
}
