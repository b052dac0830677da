/*
 * Builds a themed screen with a scrollable title, a back toolbar drawn over it, and the circle
 * join dialog content in the bottom bar. BackScaffold supplies the theme and the surface, and
 * TopBar fills the body. TopBar stacks the list and the toolbar in a Box so that the toolbar
 * overlaps the top of the list.
 */
package app.circle.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.dorlalin.R
import app.verifyemail.FamilyInviteViewModel
import app.ui.theme.ThemedContent
import app.ui.toolbar.TopBarWithStringTitle
import app.ui.components.ScreenScaffold as BackgroundSurface
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.graphics.Color
import app.ui.theme.isRtl
import app.ui.theme.mirror

@Composable
fun BackScaffold(
    viewModel: FamilyInviteViewModel?,
    title: String?,
    onBackClicked: () -> Unit
) {
    ThemedContent {
        // topBar is left empty because the toolbar is drawn inside the body by TopBar, not by the
        // surface.
        BackgroundSurface(
            topBar = {},
            bottomBar = { CircleJoinDialogContent(viewModel) },
        ) {
            TopBar(title = title, onBackClicked = onBackClicked)
        }
    }
}

@Composable
fun TopBar(
    title: String?,
    onBackClicked: () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The list is declared before the toolbar in the Box, so the toolbar is drawn on top of
        // it.
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item { ScreenTitle(title) }
        }
        // Status bar padding keeps the transparent toolbar below the system status bar. The mirror
        // modifier is added only for right-to-left layouts.
        val toolbarModifier = Modifier.statusBarsPadding()
        // The toolbar gets a null title. The title text appears only through ScreenTitle in the
        // list, so it scrolls with the content.
        TopBarWithStringTitle(
            modifier = if (isRtl()) toolbarModifier.mirror() else toolbarModifier,
            title = null,
            containerColor = Color.Transparent,
            iconRes = R.drawable.ic_back_button,
            onBackClick = onBackClicked,
        )
    }
}
