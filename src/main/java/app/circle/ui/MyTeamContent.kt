/*
 * Lays out the team email verification screen as a themed surface. Its body is a full-size lazy
 * list built from the view state, and its bottom bar receives both the state and the view model.
 * The view model, which may be null, goes only to the bottom bar; the list is built from the state
 * alone.
 */
package app.circle.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.ScreenScaffold as BackgroundSurface
import app.ui.theme.ThemedContent
import app.circle.state.CircleMyTeamVerifyEmailViewState
import app.circle.viewmodel.MyTeamVerifyEmailViewModel

@Composable
fun MyTeamContent(
    viewState: CircleMyTeamVerifyEmailViewState,
    lastNameViewModel: MyTeamVerifyEmailViewModel?
) {
    ThemedContent {
        BackgroundSurface(
            bottomBar = { MyTeamBottomBar(viewState = viewState, viewModel = lastNameViewModel) },
        ) {
            MyTeamSurface(viewState)
        }
    }
}


@Composable
fun MyTeamSurface(
    viewState: CircleMyTeamVerifyEmailViewState
) {
    // A new MyTeamListLambda holding the current state is created on each recomposition, so the
    // list items follow the latest state.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        content = MyTeamListLambda(viewState)
    )
}
