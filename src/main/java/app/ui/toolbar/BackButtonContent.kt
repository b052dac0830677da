/*
 * Draws the toolbar's back arrow as a Material Icon with a localized back description, choosing
 * its tint from the constructor settings when the instance is invoked during composition.
 */
package app.ui.toolbar

import androidx.annotation.DrawableRes
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dorlalin.R
import app.ui.theme.toolbarTint

class BackButtonContent(
  @DrawableRes private val iconRes: Int,
  private val tint: Color?,
  private val useDefaultTint: Boolean
) {
  @Composable
  operator fun invoke() {
    val iconPainter = painterResource(iconRes)
    val contentDescription = stringResource(R.string.back_label)
    // An explicit tint wins; otherwise the theme's toolbarTint is used, or Color.Unspecified,
    // which draws the painter untinted.
    Icon(
      painter = iconPainter,
      contentDescription = contentDescription,
      tint = tint ?: when {
        useDefaultTint -> MaterialTheme.colors.toolbarTint
        else -> Color.Unspecified
      }
    )
  }
}
