/*
 * Records a helpful choice in this order: stores it, clears isLoading, then forwards the choice to
 * onToggled.
 */
package app.breach.ui2

import androidx.compose.runtime.MutableState

class ToggleHandler2(
    private val onToggled: (Boolean) -> Unit,
    private val isHelpful: MutableState<Boolean?>,
    private val isLoading: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(helpful: Boolean) {
        isHelpful.value = helpful
        isLoading.value = false
        onToggled(helpful)
    }
}
