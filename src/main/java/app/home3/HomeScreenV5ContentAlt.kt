/*
 * Takes the same constructor arguments as HomeScreenV5Content, but when invoked as a composable it
 * passes the modifier, state and both callbacks unchanged to SectionList.
 */
package app.home3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.home.HomeScreenViewState
import com.dorlalin.core.entity.home.HomeScreenSectionItem

class HomeScreenV5ContentAlt(
    private val modifier: Modifier,
    private val state: HomeScreenViewState,
    private val onItemClick: (HomeScreenSectionItem) -> Unit,
    private val onBoostClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SectionList(
            modifier,
            state,
            onItemClick,
            onBoostClick
        )
    }
}
