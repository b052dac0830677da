/*
 * Draws a transparent top bar with only a back icon and no title. It is padded below the status
 * bar, and taps go to onBackClick.
 */
package app.solrerel

import app.ui.toolbar.topBarInsetPadding
import app.ui.toolbar.isTopBarInsetRequired
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.toolbar.TopBarWithResTitle
import com.dorlalin.R

@Composable()
internal fun BackButtonContent(
    onBackClick: () -> Unit
) {
    val modifier = Modifier.statusBarsPadding()
    // topBarInsetPadding() is added on top of the status-bar padding only when
    // isTopBarInsetRequired() returns true.
    TopBarWithResTitle(
        modifier = if (isTopBarInsetRequired()) modifier.topBarInsetPadding() else modifier,
        titleRes = null,
        containerColor = Color.Transparent,
        iconRes = R.drawable.ic_back_button,
        onBackClick = onBackClick
    )
}
