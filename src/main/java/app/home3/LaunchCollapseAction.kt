/*
 * A function object that, when invoked, launches a coroutine in the given scope to collapse the
 * bottom sheet, so it can serve as a plain non-suspending callback.
 */
package app.home3

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class LaunchCollapseAction(
    private val scope: CoroutineScope,
    private val sheetState: BottomSheetScaffoldState,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            sheetState.bottomSheetState.collapse()
        }
    }
}
