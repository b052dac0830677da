/*
 * Draws either a transparent back-button bar or an empty spacer, depending on the model's
 * showBackButton flag. Both branches apply the same toolbar padding and the same conditional
 * inset. A missing model counts as "no back button".
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.model.JalreNexEmailEntryV3Model
import app.ui.toolbar.BackButtonAppBar
import app.ui.toolbar.isTopBarInsetRequired
import app.ui.toolbar.toolbarIconPadding
import app.ui.toolbar.topBarInsetPadding
import com.dorlalin.R

@Composable
internal fun BackIconContent(backButton: JalreNexEmailEntryV3Model?, onClick: () -> Unit) {
    // A null model, or a null result from it, falls back to false, so the spacer branch is drawn.
    val showBackButton = backButton?.showBackButton ?: false
    if (showBackButton) {
        val modifier = Modifier.toolbarIconPadding()
        BackButtonAppBar(
            modifier = if (isTopBarInsetRequired()) modifier.topBarInsetPadding() else modifier,
            backgroundColor = Color.Transparent,
            backButtonImageResId = R.drawable.ic_back_button,
            showDivider = false,
            onBackClicked = onClick,
        )
    } else {
        val modifier = Modifier.toolbarIconPadding()
        // Same modifier handling as the back button branch, but the bar's place stays empty: the
        // back button is hidden and no onClick is given.
        Spacer(
            modifier = if (isTopBarInsetRequired()) modifier.topBarInsetPadding() else modifier,
        )
    }
}
