/*
 * Row-slot content that renders the localized skip label, using the theme's linkPrimary colour and
 * button typography.
 */
package app.circle.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.colours

class SkipButtonLambda {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // wrapContentWidth keeps the label at its natural width inside the row; this composable
        // attaches no click handler of its own.
        Text(
            text = stringResource(com.dorlalin.R.string.skip_label),
            modifier = Modifier.wrapContentWidth(),
            color = MaterialTheme.colors.colours.linkPrimary,
            style = MaterialTheme.typography.button,
        )
    }
}
