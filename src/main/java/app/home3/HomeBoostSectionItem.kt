/*
 * Adapts the view state and click handler into a lazy-list item that renders HomeSectionItem with
 * the state's myWork2FASectionItem, its loading flag and the handler.
 */
package app.home3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.home.HomeScreenViewState
import com.dorlalin.core.entity.home.HomeScreenSectionItem

class HomeBoostSectionItem(
    private val state: HomeScreenViewState,
    private val onItemClick: (HomeScreenSectionItem) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        HomeSectionItem(
            state.myWork2FASectionItem,
            state.myWork2FASectionLoading,
            onItemClick
        )
    }
}
