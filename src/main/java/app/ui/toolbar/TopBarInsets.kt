package app.ui.toolbar

import android.content.res.Configuration
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import app.ui.theme.Dimens

/**
 * In landscape the navigation bar sits beside the top bar, so the bar has to keep clear of it.
 */
@Composable
fun isTopBarInsetRequired(): Boolean =
    LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * Keeps a top bar clear of the navigation bar; use it where [isTopBarInsetRequired] is true.
 */
fun Modifier.topBarInsetPadding(): Modifier = navigationBarsPadding()

/**
 * The spacing around an icon button placed on its own in a toolbar.
 */
fun Modifier.toolbarIconPadding(): Modifier = padding(Dimens.toolbarIconSpacing)
