/*
 * Draws a back control as a Compose icon button that shows the caller's drawable, or a bundled
 * arrow when none is given, tinted with the theme's onPrimary color unless another color is
 * passed.
 */
package app.ui.toolbar

import androidx.annotation.DrawableRes
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dorlalin.R

@Composable
fun BackButton(
    @DrawableRes iconRes: Int? = null,
    color: Color = MaterialTheme.colors.onPrimary,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    IconButton(onClick = onClick, enabled = enabled) {
        var icon: Painter
        // A null iconRes selects the default arrow drawable, and both branches load it through
        // painterResource.
        if (iconRes != null) {
            icon = painterResource(iconRes)
        } else {
            icon = painterResource(R.drawable.ic_arrow_back_white_24dp)
        }

        // The content description comes from the back string resource whichever icon is drawn.
        Icon(
            painter = icon,
            contentDescription = stringResource(R.string.back_label),
            tint = color
        )
    }
}
