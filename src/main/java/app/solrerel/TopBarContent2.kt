/*
 * Overlays a transparent, untitled back bar on the signup content built from model. It uses the
 * same status-bar padding and optional topBarInsetPadding as BackButtonContent, and the back icon
 * calls onBackClick.
 */
package app.solrerel

import app.ui.toolbar.topBarInsetPadding
import app.ui.toolbar.isTopBarInsetRequired
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.toolbar.TopBarWithResTitle
import com.dorlalin.R
import app.selvador.GoogleStreetSignupModel

@Composable
fun TopBarContent2(
    model: GoogleStreetSignupModel,
    onBackClick: () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // ShowSignupContent is placed first in the Box, so the top bar is drawn over it instead of
        // pushing it down.
        ShowSignupContent(model)
        val modifier = Modifier.statusBarsPadding()
        TopBarWithResTitle(
            modifier = if (isTopBarInsetRequired()) modifier.topBarInsetPadding() else modifier,
            titleRes = null,
            containerColor = Color.Transparent,
            iconRes = R.drawable.ic_back_button,
            onBackClick = onBackClick
        )
    }
}
