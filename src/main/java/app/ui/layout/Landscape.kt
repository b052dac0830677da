package app.ui.layout

import android.content.res.Configuration
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import app.ui.theme.Dimens

/** True while the screen is in landscape orientation. */
@Composable
fun isLandscape(): Boolean = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

/** Extra side padding for bars drawn in landscape. */
fun Modifier.landscapePadding(): Modifier = padding(horizontal = Dimens.horizontalPadding)
