/*
 * Shows a yes/no choice screen under a back button, inside the same SystemBarsContent and
 * CarouselSurface frame as the options screen. showYesNoScreen passes the yes and no callbacks
 * down to ChoiceButtons. BackIcon, defined here, is also used by the options screen.
 */
package app.inhouse.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.breach.ui2.CarouselSurface
import app.ui.theme.SystemBarsContent
import app.ui.toolbar.ToolbarIconButton
import app.ui.theme.mirror
import app.ui.toolbar.toolbarIconPadding
import app.ui.theme.isRtl
import com.dorlalin.R

@Composable
fun showYesNoScreen(
    onYesClicked: () -> Unit,
    onNoClicked: () -> Unit,
    onBackClicked: () -> Unit,
) {
    SystemBarsContent {
        CarouselSurface(
            topBar = { BackIcon(onBackClicked) },
            content = {
                showChoiceButtons(onYesClicked, onNoClicked)
            },
        )
    }
}

@Composable
fun showChoiceButtons(onYesClicked: () -> Unit, onNoClicked: () -> Unit) {
    // The buttons are the only item, placed in a full-size LazyColumn.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            ChoiceButtons(
                onYesClicked = onYesClicked,
                onNoClicked = onNoClicked,
            )
        }
    }
}

// Back button; the icon is mirrored in right-to-left layouts.
@Composable
fun BackIcon(onBackClicked: () -> Unit) {
    // The shared padding is built once, so the right-to-left branch only adds mirroring on top of
    // it.
    val modifier = Modifier.toolbarIconPadding()
    // isSelected is fixed to false, so the back button never shows a selected state.
    ToolbarIconButton(
        modifier = if (isRtl()) modifier.mirror() else modifier,
        contentDescription = null,
        tint = Color.White,
        iconRes = R.drawable.ic_back_button,
        isSelected = false,
        onClick = onBackClicked,
    )
}
