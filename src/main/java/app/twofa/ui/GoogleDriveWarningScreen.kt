/*
 * Draws a card with an icon-and-title row, a body paragraph and an end-aligned button, all text
 * loaded from string resource ids. The button's callback receives true only when the button label
 * id is the reactivate label. This lets a single callback tell the two flows apart.
 */
package app.twofa.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dorlalin.R
import app.ui.theme.extendedColors as extended
import app.ui.theme.primaryButtonColors
import app.ui.theme.ButtonSize
import app.ui.theme.Spacing

/**
 * Card with a warning icon, a title, a body text and a button. The button reports
 * whether it is the "reactivate" button.
 */
@Composable
fun GoogleDriveWarning(
    titleRes: Int,
    bodyRes: Int,
    buttonRes: Int,
    onConnectGoogleDriveClicked: (Boolean) -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(top = Spacing.extraLarge, bottom = Spacing.large)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = Spacing.large, vertical = Spacing.medium)
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // The icon and the title both use alignByBaseline, so the title's text baseline
                // lines up with the icon inside the Row.
                Image(
                    painter = painterResource(R.drawable.ic_warning),
                    contentDescription = null,
                    modifier = Modifier.alignByBaseline()
                )
                Text(
                    text = stringResource(titleRes),
                    modifier = Modifier.fillMaxWidth().padding(start = Spacing.extraSmall).alignByBaseline(),
                    style = MaterialTheme.typography.subtitle2
                )
            }
            // The body sits below the row with large top spacing and uses the secondary text
            // colour.
            Text(
                text = stringResource(bodyRes),
                modifier = Modifier.fillMaxWidth().padding(top = Spacing.large),
                color = MaterialTheme.colors.extended.textSecondary,
                style = MaterialTheme.typography.body2
            )
            Button(
                onClick = {
                    onConnectGoogleDriveClicked(
                        buttonRes == R.string.connect_google_drive_warning_reactivate_button_text
                    )
                },
                modifier = Modifier.align(Alignment.End).wrapContentSize()
                    .padding(top = Spacing.large)
                    .heightIn(min = ButtonSize.minHeight),
                shape = MaterialTheme.shapes.medium,
                colors = MaterialTheme.colors.primaryButtonColors,
                contentPadding = PaddingValues(Spacing.large, 20.dp, Spacing.large, 20.dp)
            ) {
                Text(
                    text = stringResource(buttonRes),
                    color = MaterialTheme.colors.extended.buttonText,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.button
                )
            }
        }
    }
}
