/*
 * Wraps HomeScreen in a ColumnScope content lambda, passing the view state, the sheet state and
 * the three callbacks through unchanged.
 */
package app.home3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.home.HomeScreenViewState
import com.dorlalin.core.entity.home.HomeScreenSectionItem

/**
 * A bare Modifier is passed, so this wrapper adds no sizing or padding to HomeScreen.
 */
internal fun BottomSheetScaffoldContent(
    sheetState: t0.r_2,
    homeScreenViewState: HomeScreenViewState,
    onDismiss: () -> Unit,
    onItemClick: (HomeScreenSectionItem) -> Unit,
    onSheetAction: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
    HomeScreen(
        modifier = Modifier,
        state = homeScreenViewState,
        sheetState = sheetState,
        onSheetAction = onSheetAction,
        onItemClick = onItemClick,
        onDismiss = onDismiss,
    )
}
