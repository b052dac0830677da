package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.toolbar.ToolbarIconButton
import app.ui.toolbar.isTopBarInsetRequired
import app.ui.toolbar.toolbarIconPadding
import app.ui.toolbar.topBarInsetPadding
import com.dorlalin.R

@Composable
fun ActionButton(
    viewModel: (() -> Unit)
) {
    val modifier = Modifier.toolbarIconPadding()
    // The navigation-bar inset is added on top of the base modifier only where a top bar needs it.
    ToolbarIconButton(
        if (isTopBarInsetRequired()) modifier.topBarInsetPadding() else modifier,
        null,
        tint = Color.Unspecified,
        iconRes = R.drawable.ic_back_button,
        onClick = viewModel
    )
}
