/*
 * Passes the verify-email view state and view model unchanged to MyTeamContent and adds nothing of
 * its own.
 */
package app.circle.ui

import androidx.compose.runtime.Composable
import app.circle.state.CircleMyTeamVerifyEmailViewState as MyTeamState
import app.circle.viewmodel.MyTeamVerifyEmailViewModel as MyTeamViewModel

@Composable
fun ContentHost(
    state: MyTeamState,
    viewModel: MyTeamViewModel
) {
    MyTeamContent(state, viewModel)
}
