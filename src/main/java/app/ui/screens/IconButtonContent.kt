/*
 * Wraps BackButtonAppBar with the toolbar padding and the conditional top-bar inset. Everything
 * else is left at the bar's defaults, and the caller's onClick becomes the back action.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.toolbar.BackButtonAppBar
import app.ui.toolbar.isTopBarInsetRequired
import app.ui.toolbar.toolbarIconPadding
import app.ui.toolbar.topBarInsetPadding

@Composable
private fun IconButtonContent(onClick: () -> Unit) {
    val modifier = Modifier.toolbarIconPadding()
    BackButtonAppBar(
        modifier = if (isTopBarInsetRequired()) modifier.topBarInsetPadding() else modifier,
        onBackClicked = onClick,
    )
}
