/*
 * Draws a white top bar with no title whose back icon calls backClick. The bar sits below the
 * status bar inset.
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
fun BackButtonBar(backClick: () -> Unit, changed: Int) {
    // Status bar padding is applied first, so in landscape the landscape padding is added on top
    // of it rather than replacing it.
    val modifier = Modifier.statusBarsPadding()
    TopBarWithStringTitle(
        modifier = if (isLandscape()) modifier.landscapePadding() else modifier,
        title = null, containerColor = Color.White, iconRes = R.drawable.ic_back_button, onBackClick = backClick
    )
}
