/*
 * Holds a row-scoped composable lambda, created once with the object, that draws the
 * transfer-free-app label as body1 text in the theme's accent color, sized to its own content
 * rather than stretched across the row.
 */
package app.twofa.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.customColors
import com.dorlalin.R

internal object TransferFreeAppButtonHolder {
    val transferFreeAppButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.transfer_free_app),
            modifier = Modifier.wrapContentSize(),
            color = MaterialTheme.colors.customColors().accent,
            style = MaterialTheme.typography.body1,
        )
    }
}
