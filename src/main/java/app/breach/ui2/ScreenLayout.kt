package app.breach.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import app.ui.theme.Dimens

/** The padding around a screen's content. */
fun Modifier.screenPadding(): Modifier =
    padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding)

/** Whether the window is short (a phone on its side, under 480dp): there a screen's content scrolls. */
@Composable
fun isCompactHeight(): Boolean = LocalConfiguration.current.screenHeightDp < 480

/** Lets content taller than the window scroll. */
@Composable
fun Modifier.scrollableContent(): Modifier = verticalScroll(rememberScrollState())
