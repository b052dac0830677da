/*
 * Shows the family section through HomeSectionItem, taking its item and loading flag from the view
 * state and passing clicks straight through.
 */
package app.home3

import androidx.compose.runtime.Composable
import app.home.HomeScreenViewState
import com.dorlalin.core.entity.home.HomeScreenSectionItem

@Composable
fun FamilySectionItem(
    state: HomeScreenViewState,
    onItemClick: (HomeScreenSectionItem) -> Unit,
) {
    HomeSectionItem(
        item = state.myFamilySectionItem,
        isLoading = state.myFamilySectionLoading,
        onClickListener = onItemClick
    )
}
