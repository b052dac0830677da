/*
 * Builds the My Team screen inside the app theme: a scaffold with an empty top bar, content from
 * ScreenSingletons, and the disclaimer as its bottom bar. showWhatInfo separately lays out a
 * centered title above an elevated card whose body also comes from ScreenSingletons.
 */
package app.circle.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.dorlalin.R
import app.ui.components.ScreenScaffold
import app.ui.theme.AppTheme
import app.ui.theme.Dimens
import app.ui.theme.Elevations
import app.circle.viewmodel.TeamDataCollectionViewModel
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight

@Composable
fun showMyTeamScreen(
    viewModel: TeamDataCollectionViewModel,
    onBackClicked: () -> Unit
) {
    AppTheme {
        // onBackClicked is given to the disclaimer as its done action, so pressing done runs the
        // back callback. The view model only feeds the disclaimer's paragraph click.
        ScreenScaffold(
            topBar = { ScreenSingletons.emptyContent() },
            bottomBar = { MyTeamDisclaimer(viewModel, onBackClicked) },
            content = { ScreenSingletons.contentLambda() }
        )
    }
}

/** Title and card describing what info is shared. */
@Composable
fun showWhatInfo() {
    // The column fills the screen, and statusBarsPadding keeps the title below the system status
    // bar.
    Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
        Text(
            text = stringResource(R.string.my_team_what_info_title),
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
                .padding(start = Dimens.screenPadding, top = Dimens.titleTopPadding, end = Dimens.screenPadding),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5
        )
        // Padding is applied before fillMaxWidth, so the card spans the width minus the horizontal
        // screen padding on each side.
        Card(
            modifier = Modifier.padding(horizontal = Dimens.screenPadding, vertical = Dimens.cardVerticalPadding).fillMaxWidth().wrapContentHeight(),
            shape = MaterialTheme.shapes.medium,
            elevation = Elevations.card,
            content = { ScreenSingletons.teamInfoContent() }
        )
    }
}
