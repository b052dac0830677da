/*
 * Shows the personal device section through HomeSectionItem, taking its item and loading flag from
 * the view state and passing clicks straight through.
 */
package app.home3

import androidx.compose.runtime.Composable
import app.home.HomeScreenViewState
import com.dorlalin.core.entity.home.HomeScreenSectionItem

@Composable
fun DeviceSectionItem(
    state: HomeScreenViewState,
    onItemClick: (HomeScreenSectionItem) -> Unit,
) {
    HomeSectionItem(
        item = state.myPersonalDeviceSectionItem,
        isLoading = state.myPersonalDeviceSectionLoading,
        onClickListener = onItemClick
    )
}
