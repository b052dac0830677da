/*
 * Renders a fixed empty-state block for the archive: a heading, a badge image, a centered title
 * and a body in the secondary text color, stacked top-down in one padded column. It takes no
 * parameters and holds no state, so its output depends only on the current theme and string
 * resources.
 */
package app.twofa.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.dorlalin.R
import app.ui.theme.textColors
import app.ui.theme.ComponentSizes
import app.ui.theme.Dimens

@Composable
internal fun ArchiveEmptyState() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.screenPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading has no fillMaxWidth, so with the column's Start alignment it sits at the
        // left edge, while the later items center themselves.
        Text(
            modifier = Modifier.padding(bottom = Dimens.spacingLarge),
            text = stringResource(R.string.fragment_vault_empty_state_header_archive),
            style = MaterialTheme.typography.h5
        )
        // Padding comes after size here, so the vertical spacing is taken from inside the fixed
        // icon box rather than added around it.
        Image(
            painter = painterResource(id = R.drawable.ic_archive_badge),
            contentDescription = null,
            modifier = Modifier
                .size(ComponentSizes.emptyStateIcon)
                .align(Alignment.CenterHorizontally)
                .padding(vertical = Dimens.spacingMedium)
        )
        Text(
            modifier = Modifier
                .padding(bottom = Dimens.spacingSmall)
                .fillMaxWidth(),
            text = stringResource(R.string.fragment_vault_empty_state_title_archive),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
        // Both the horizontal and the bottom padding come before fillMaxWidth, so the centered
        // body text wraps within a narrower band than the title.
        Text(
            modifier = Modifier
                .padding(horizontal = Dimens.spacingLarge)
                .padding(bottom = Dimens.spacingLarge)
                .fillMaxWidth(),
            color = MaterialTheme.colors.textColors().secondary,
            text = stringResource(R.string.fragment_vault_empty_state_body_archive),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle1
        )
    }
}
