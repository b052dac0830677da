/*
 * Draws a toolbar title as button-styled text in the toolbar text color, for use inside a
 * TextButton's row.
 */
package app.ui.toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.toolbarTextColor

@Composable
internal fun RowScope.TitleTextButtonContent(label: String?) {
    // A null label renders as empty text rather than failing.
    val textLabel = label ?: ""
    Text(
        text = textLabel,
        modifier = Modifier.wrapContentHeight(),
        color = MaterialTheme.colors.toolbarTextColor(),
        style = MaterialTheme.typography.button,
    )
}
