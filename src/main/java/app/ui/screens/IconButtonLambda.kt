/*
 * Draws a titleless back-button app bar with no action slot and calls onClick on back; status bar
 * padding always applies, and navigation bar padding is added in landscape.
 */
package app.ui.screens

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.layout.isLandscape
import app.ui.toolbar.BackButtonAppBar

@Composable
internal fun IconButtonLambda(onClick: () -> Unit) {
    val modifier = Modifier.statusBarsPadding()
    BackButtonAppBar(
        modifier = if (isLandscape()) modifier.navigationBarsPadding() else modifier,
        title = null,
        onBackClicked = onClick
    )
}
