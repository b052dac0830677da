package app.circle.ui

import androidx.compose.runtime.Composable
import screenstate.MyTeamState
import viewmodel.MyTeamViewModel

/**
 * Passes state and view model through unchanged and adds no logic of its own.
 */
@Composable
fun ContentHost(
    state: MyTeamState,
    viewModel: MyTeamViewModel
) {
    MyTeamContent(state, viewModel)
}
