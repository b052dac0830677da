package app.home3

import androidx.compose.foundation.lazy.LazyListState

/**
 * A suspend function, so it needs a coroutine; it scrolls state to its first item.
 */
suspend fun scrollToTop(state: LazyListState) {
    state.scrollToItem(0)
}
