package app.home3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SheetOpenAction(
    private val sheetState: t0.r_2,
    private val scope: CoroutineScope,
) : () -> Unit {
    /**
     * Each call launches a separate coroutine in scope; repeated calls are not merged.
     */
    override fun invoke() {
        scope.launch(
            block = ScrollToTopCoroutine(sheetState, null)
        )
    }
}
