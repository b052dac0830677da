/*
 * Draws a bordered, elevated card that offers to search the user's contacts, with a switch and a
 * close icon overlaid in the corner. The caller owns the checked value and hears about switch
 * changes through onChecked and close taps through onClosedClicked. The panel keeps only a local
 * mirror of the switch so the thumb moves at once. Texts come from string resources, and sizes,
 * strokes and elevation come from the theme objects.
 */
package app.breach.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorlalin.R
import app.ui.theme.Dimens
import app.ui.theme.Elevations
import app.ui.theme.Strokes
import app.ui.theme.contentColors
import app.ui.theme.strokeColors

@Composable
fun SearchConsentPanel(modifier: Modifier = Modifier, checked: Boolean, onClosedClicked: () -> Unit, onChecked: (checked: Boolean) -> Unit) {
    // The caller's modifier comes first, so its own size constraints combine with the 111dp
    // minimum height rather than replace it.
    Surface(
        modifier = modifier.heightIn(min = 111.dp),
        shape = RoundedCornerShape(Dimens.cardPadding),
        color = MaterialTheme.colors.onBackground,
        border = BorderStroke(Strokes.thin, MaterialTheme.colors.strokeColors().border),
        elevation = Elevations.card
    ) {
        // The Box lets the close icon sit over the Row in the top end corner instead of taking a
        // slot in the row's layout.
        Box(modifier = Modifier.fillMaxSize()) {
            Row(modifier = Modifier
                .fillMaxWidth(1f)
                .wrapContentHeight()
                .padding(Dimens.cardPadding), verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the text column all width left after the spacer and switch, so
                // long strings wrap instead of pushing the switch off the card.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = stringResource(id = R.string.search_in_your_contacts),
                        color = MaterialTheme.colors.contentColors().primaryText,
                        fontWeight = FontWeight.W400,
                        style = MaterialTheme.typography.body1
                    )
                    Spacer(modifier = Modifier.height(Dimens.textSpacing))
                    Text(
                        text = stringResource(id = R.string.search_detect_contact_dataleaks),
                        color = MaterialTheme.colors.contentColors().secondaryText,
                        fontWeight = FontWeight.W200,
                        style = MaterialTheme.typography.body2
                    )
                }
                Spacer(modifier = Modifier.width(Dimens.switchSpacing))
                // remember reads checked only on first composition, so the next line copies it
                // again on every recomposition; without that, a new value from the caller would
                // never reach the switch.
                var state by remember { mutableStateOf(checked) }
                // If the caller ignores onChecked and keeps passing the old value, the
                // recomposition that the state change triggers resets the switch to that value.
                state = checked
                // Setting state before calling onChecked moves the thumb right away, before the
                // caller sends the new value back.
                Switch(checked = state, onCheckedChange = {
                    state = it
                    onChecked(it)
                })
            }
            // Close button in the top end corner
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = Dimens.closeIconPadding, end = Dimens.closeIconPadding)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, radius = 20.dp),
                        role = Role.Button,
                        onClick = { onClosedClicked() }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The icon has no content description; the clickable Box around it supplies the
                // button role and the unbounded 20dp ripple.
                Icon(
                    painter = painterResource(id = R.drawable.ic_close_20dp),
                    contentDescription = null,
                    modifier = Modifier,
                    tint = MaterialTheme.colors.contentColors().icon
                )
            }
        }
    }
}
