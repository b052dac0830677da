/*
 * Toggle callback that records the checked value and clears the pressed flag.
 */
package app.breach.ui2

import androidx.compose.runtime.MutableState

class ToggleHandler(
    val onToggle: (Boolean) -> Unit,
    val checkedState: MutableState<Boolean>,
    val pressedState: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        checkedState.value = value
        pressedState.value = false
        // Called last, so the listener observes both updated states.
        onToggle(value)
    }
}
