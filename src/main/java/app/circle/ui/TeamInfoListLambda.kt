/*
 * Renders two fixed localized text rows in a full-width column, separated by a divider, with
 * identical padding, theme text colour, weight and body1 style.
 */
package app.circle.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.borderColours
import app.ui.theme.colours
import app.ui.theme.Dimens

class TeamInfoListLambda {
    @Composable
    operator fun invoke() {
        // wrapContentHeight makes the column only as tall as its two rows and the divider.
        Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            // Each row is indented by Dimens.spacingMedium at the start and has
            // Dimens.spacingSmall above and below, with no end padding.
            Text(
                text = stringResource(com.dorlalin.R.string.my_team_what_info_list_1),
                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(
                    start = Dimens.spacingMedium,
                    top = Dimens.spacingSmall,
                    bottom = Dimens.spacingSmall
                ),
                color = MaterialTheme.colors.colours.textPrimary,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.body1,
            )
            // The divider uses the same start inset as the text, so it lines up with the rows
            // instead of spanning the full width.
            Divider(
                modifier = Modifier.padding(start = Dimens.spacingMedium),
                color = MaterialTheme.colors.borderColours.borderPrimary,
            )
            // Repeats the first row's modifier and styling exactly; only the string resource
            // differs.
            Text(
                text = stringResource(com.dorlalin.R.string.my_team_what_info_list_2),
                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(
                    start = Dimens.spacingMedium,
                    top = Dimens.spacingSmall,
                    bottom = Dimens.spacingSmall
                ),
                color = MaterialTheme.colors.colours.textPrimary,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.body1,
            )
        }
    }
}
