/*
 * A callback object that launches scrollToTop on the list state in the given scope and returns
 * without waiting.
 */
package app.home3

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SheetOpenAction(
    private val sheetState: LazyListState,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        scope.launch { scrollToTop(sheetState) }
    }
}
