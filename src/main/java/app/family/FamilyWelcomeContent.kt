/*
 * Lays out the scrolling welcome content: an InfoCard with the family title and subtitle, then a
 * fixed-width card that holds the illustration and text drawn by content(). The caller supplies
 * the ScrollState, so the scroll position is kept outside this function.
 */
package app.family

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.breach.ui2.InfoCard
import app.ui.theme.extendedColors as extended
import app.ui.theme.Dimens
import com.dorlalin.R

@Composable
fun FamilyWelcomeContent(scrollState: ScrollState) {
    // Navigation-bar padding is added only in dark theme; in light theme the column extends under
    // the navigation bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .let { if (isSystemInDarkTheme()) it.navigationBarsPadding() else it }
            .verticalScroll(scrollState)
    ) {
        InfoCard(
            badgeIcon = null,
            title = stringResource(R.string.family_welcome_title),
            subtitle = stringResource(R.string.family_welcome_subtitle),
        )
        // The card is 164dp wide and centred, is spaced above and below by the section spacing,
        // and uses the theme's extended card background.
        Card(
            modifier = Modifier
                .padding(vertical = Dimens.sectionSpacing)
                .align(Alignment.CenterHorizontally)
                .width(164.dp),
            backgroundColor = MaterialTheme.colors.extended.cardBackground
        ) {
            content()
        }
    }
}
