/*
 * Adapts the view state and click handler into a lazy-list item that renders HomeSectionItem with
 * the state's myPersonalVaultSectionItem, its loading flag and the handler.
 */
package app.home3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.home.HomeScreenViewState
import com.dorlalin.core.entity.home.HomeScreenSectionItem

class HomeCardSectionItem(
    private val state: HomeScreenViewState,
    private val onItemClick: (HomeScreenSectionItem) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        HomeSectionItem(
            state.myPersonalVaultSectionItem,
            state.myPersonalVaultSectionLoading,
            onItemClick
        )
    }
}
