/*
 * Holds one shared close-icon composable that draws the close drawable with a localized content
 * description, tinted with the theme's icon text colour.
 */
package app.home3

import androidx.compose.runtime.Composable
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppColors
import com.dorlalin.R

internal object CloseIconContents {
    /**
     * Stored as a lambda value, so callers invoke it directly inside IconButton content.
     */
    val closeIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close_24dp),
            contentDescription = stringResource(id = R.string.close_label),
            tint = AppColors.textColors(MaterialTheme.colors).icon,
        )
    }
}
