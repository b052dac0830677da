/*
 * Builds a lazy-list item lambda that reads the visible state during composition, so ScreenContent
 * recomposes whenever that flag changes.
 */
package app.home3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import app.home.HomeScreenViewState

internal fun InsuranceItemContent(
    content: HomeScreenViewState,
    visible: MutableState<Boolean>,
): @Composable LazyItemScope.() -> Unit = {
    val isVisible by visible

    ScreenContent(content, isVisible)
}
