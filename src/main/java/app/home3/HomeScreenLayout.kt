package app.home3

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalConfiguration

/** True on a tablet-sized screen (smallest width of 600dp or more). */
@Composable
fun isTabletLayout(): Boolean = LocalConfiguration.current.smallestScreenWidthDp >= 600

/** Pads for the status bar on phones; tablets lay the home screen out below it already. */
fun Modifier.withStatusBarPaddingOnPhones(): Modifier = composed {
    if (isTabletLayout()) Modifier else Modifier.statusBarsPadding()
}

/** The overlay's stage, the same two values as AnimationState. */
typealias AnimationStage = AnimationState
