/*
 * Provides three top app bar composables that share one path. The resource-title and string-title
 * variants each build a Text title lambda and hand everything else to TopBarWithComposableTitle.
 * That function wraps Material's TopAppBar with a clickable back icon drawn by BackButtonContent
 * and a trailing slot. Icon, tint, elevation and background colour flow through unchanged to that
 * final call.
 */
package app.ui.toolbar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.ui.theme.ThemeDimensZero
import com.dorlalin.R
import app.ui.theme.toolbarText

/**
 * Resolves titleRes to a string during composition; with a null titleRes the title slot stays
 * empty, but the bar and the back icon still render.
 */
@Composable
fun TopBarWithResTitle(
  modifier: Modifier = Modifier,
  @StringRes titleRes: Int? = null,
  containerColor: Color = MaterialTheme.colors.surface,
  elevation: Dp = ThemeDimensZero.ZERO_DP,
  @DrawableRes iconRes: Int = R.drawable.ic_arrow_back_24dp,
  tint: Color? = null,
  useDefaultTint: Boolean = true,
  backButton: @Composable RowScope.() -> Unit = {},
  onBackClick: () -> Unit
) {
  TopBarWithComposableTitle(
    modifier = modifier,
    title = {
      titleRes?.let {
        Text(
          text = stringResource(it),
          color = if (!MaterialTheme.colors.isLight) {
            Color.White
          } else {
            MaterialTheme.colors.toolbarText
          },
          style = MaterialTheme.typography.h6
        )
      }
    },
    containerColor = containerColor,
    elevation = elevation,
    iconRes = iconRes,
    tint = tint,
    useDefaultTint = useDefaultTint,
    backButton = backButton,
    onBackClick = onBackClick
  )
}

/**
 * Same as the resource variant, except that a non-null titleColor replaces the light/dark colour
 * choice.
 */
@Composable
fun TopBarWithStringTitle(
  modifier: Modifier = Modifier,
  title: String? = null,
  titleColor: Color? = null,
  containerColor: Color = MaterialTheme.colors.surface,
  elevation: Dp = ThemeDimensZero.ZERO_DP,
  @DrawableRes iconRes: Int = R.drawable.ic_arrow_back_24dp,
  tint: Color? = null,
  useDefaultTint: Boolean = true,
  backButton: @Composable RowScope.() -> Unit = {},
  onBackClick: () -> Unit
) {
  TopBarWithComposableTitle(
    modifier = modifier,
    title = {
      if (title != null) {
        Text(
          text = title,
          color = titleColor ?: if (!MaterialTheme.colors.isLight) {
            Color.White
          } else {
            MaterialTheme.colors.toolbarText
          },
          style = MaterialTheme.typography.h6
        )
      }
    },
    containerColor = containerColor,
    elevation = elevation,
    iconRes = iconRes,
    tint = tint,
    useDefaultTint = useDefaultTint,
    backButton = backButton,
    onBackClick = onBackClick
  )
}

/**
 * Unlike the two wrappers, tint has no default here, so every direct caller must pass either a
 * colour or null; null falls back to the theme tint or no tint, depending on useDefaultTint.
 */
@Composable
fun TopBarWithComposableTitle(
  modifier: Modifier = Modifier,
  title: @Composable () -> Unit,
  containerColor: Color = MaterialTheme.colors.surface,
  elevation: Dp = ThemeDimensZero.ZERO_DP,
  @DrawableRes iconRes: Int = R.drawable.ic_arrow_back_24dp,
  tint: Color?,
  useDefaultTint: Boolean = true,
  backButton: @Composable RowScope.() -> Unit = {},
  onBackClick: () -> Unit
) {
  // Previews get the status bar inset the preview has no window for; at runtime the caller's
  // modifier is passed through unchanged.
  val finalizedModifier = if (LocalInspectionMode.current) {
    modifier.statusBarsPadding()
  } else {
    modifier
  }
  // The back icon goes in the navigation slot, and its IconButton carries the test tag
  // ToolbarBackButton so UI tests can find it; the backButton lambda fills the actions slot on the
  // opposite side of the bar.
  TopAppBar(
    title = title,
    modifier = finalizedModifier,
    navigationIcon = {
      IconButton(
        onClick = onBackClick,
        modifier = Modifier.testTag("ToolbarBackButton"),
        content = {
          BackButtonContent(
            iconRes = iconRes, tint = tint, useDefaultTint = useDefaultTint
          )()
        }
      )
    },
    actions = backButton,
    backgroundColor = containerColor,
    elevation = elevation
  )
}
