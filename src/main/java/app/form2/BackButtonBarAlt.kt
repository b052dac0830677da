/*
 * Draws a white top bar with no title whose back icon calls backClick. The bar sits below the
 * status bar inset and gets extra padding in landscape.
 */
package app.form2

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.layout.isLandscape
import app.ui.layout.landscapePadding
import app.ui.toolbar.TopBarWithStringTitle
import com.dorlalin.R

@Composable
fun BackButtonBarAlt(
    backClick: () -> Unit,
    hkdf: Int
) {
    // The status bar inset is kept in both orientations, and landscapePadding is chained after it
    // only when isLandscape() is true.
    val modifier = Modifier.statusBarsPadding()
    TopBarWithStringTitle(
        modifier = if (isLandscape()) modifier.landscapePadding() else modifier,
        title = null, containerColor = Color.White, iconRes = R.drawable.ic_back_button, onBackClick = backClick
    )
}
