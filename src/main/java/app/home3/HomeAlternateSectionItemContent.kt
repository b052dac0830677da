/*
 * Wraps a lazy-list row that draws the privacy section item and its loading flag from the view
 * state through HomeSectionItem, sending taps to onItemClicked.
 */
package app.home3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.home.HomeScreenViewState
import com.dorlalin.core.entity.home.HomeScreenSectionItem

class HomeAlternateSectionItemContent(
    private val viewState: HomeScreenViewState,
    private val onItemClicked: (item: HomeScreenSectionItem) -> Unit
) {
    /**
     * Content is an extension on LazyItemScope, so it can only be called from inside a lazy list
     * item block.
     */
    @Composable
    fun LazyItemScope.Content() {
        HomeSectionItem(
            viewState.myPrivacySectionItem,
            viewState.myPrivacySectionLoading,
            onItemClicked
        )
    }
}
