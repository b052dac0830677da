/*
 * Draws the info drawable as an icon tinted with the theme's secondary color, with no content
 * description. Because it is an object with an invoke operator, callers use it like a composable
 * function.
 */
package app.breach.ui2

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.theme.appColors
import com.dorlalin.R

object InfoIconLambda {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(id = R.drawable.ic_info_icon),
            contentDescription = null,
            tint = MaterialTheme.colors.appColors.secondaryColor
        )
    }
}
