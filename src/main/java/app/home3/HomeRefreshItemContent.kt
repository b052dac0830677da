/*
 * Draws the home header as a lazy-list item, using the list state, selected-index state and
 * coroutine scope that the caller owns. The header's size changes update selectedIndex, and its
 * trailing action starts a home refresh.
 */
package app.home3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeRefreshItemContent(
    private val listState: LazyListState,
    private val selectedIndex: MutableState<Int>,
    private val scope: CoroutineScope
) {
    @Composable
    fun LazyItemScope.Content() {
        HomeHeader(
            listState = listState,
            modifier = Modifier.onSizeChanged(
                selectedIndex.SelectedIndexUpdater()
            ),
            containerModifier = Modifier,
            showHomeName = false,
            onModeUpdated = app.home3.LaunchRefreshAction(listState)
        ) { scope.launch { app.home3.HomeScreenRefreshSuspend() } }
    }

}
