/*
 * Draws a centered row with a 20dp progress spinner followed by the setup model's call-to-action
 * label. Both are drawn white in dark theme and in the theme's accent action color otherwise. The
 * class holds a nullable model and renders only when invoked from a composable context. A null
 * model still shows the spinner, next to an empty label.
 */
package app.twofa

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.twofa.state.TwoFASetupModel
import app.ui.components.ProgressSpinner
import app.ui.theme.Dimens
import app.ui.theme.accentColors

class DetailsHeader(private val details: TwoFASetupModel?) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.wrapContentSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This color expression is repeated for the label below, so a change to one should be
            // made to both to keep the spinner and text matching.
            ProgressSpinner(
                color = if (isSystemInDarkTheme()) Color.White else MaterialTheme.colors.accentColors().action,
                size = 20.dp
            )
            // Sets the gap between the spinner and the label.
            Spacer(modifier = Modifier.width(Dimens.iconSpacing))
            Text(
                text = details?.ctaLabel ?: "",
                color = if (isSystemInDarkTheme()) Color.White else MaterialTheme.colors.accentColors().action,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.button
            )
        }
    }
}
