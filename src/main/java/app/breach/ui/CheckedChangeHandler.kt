/*
 * Writes each new checked value into the shared state first, then hands that same value to
 * onChange.
 */
package app.breach.ui

import androidx.compose.runtime.MutableState

class CheckedChangeHandler(
    private val checkedState: MutableState<Boolean>,
    private val onChange: (Boolean) -> Unit
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        checkedState.value = p1
        onChange(p1)
    }
}
