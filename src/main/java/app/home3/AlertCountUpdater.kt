/*
 * Stores only the height of each reported size into countState; IntSize(1080, 320) sets it to 320.
 */
package app.home3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class AlertCountUpdater(
    private val countState: MutableState<Int>,
) : (IntSize) -> Unit {
    override fun invoke(totalSize: IntSize) {
        countState.value = totalSize.height
    }
}
