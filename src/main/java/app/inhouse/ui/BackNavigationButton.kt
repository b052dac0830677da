/*
 * Shows a top bar with no title and a transparent background, holding only the back icon, which
 * calls onBackPress when clicked.
 */
package app.inhouse.ui

import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import com.dorlalin.R
import app.ui.toolbar.TopBarWithStringTitle
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun BackNavigationButton(onBackPress: () -> Unit) {
    // The status bar inset always applies; in landscape the display cutout inset is added on top
    // of it, so the bar also stays clear of the cutout.
    val navBarHeight = Modifier.statusBarsPadding()
    TopBarWithStringTitle(
        modifier = if (LocalConfiguration.current.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) navBarHeight.displayCutoutPadding() else navBarHeight,
        title = null,
        containerColor = Color.Transparent,
        iconRes = R.drawable.ic_back_button,
        onBackClick = onBackPress
    )
}
