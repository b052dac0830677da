/*
 * Sets visibleState to true before calling onConfirm, so onConfirm already sees it set.
 */
package app.home3

import androidx.compose.runtime.MutableState

internal class ShowAndInvokeAction(
    private val visibleState: MutableState<Boolean>,
    private val onConfirm: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        visibleState.value = true
        onConfirm()
    }
}
