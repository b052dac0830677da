package app.circle.ui

import androidx.compose.runtime.Composable
import screenstate.EmailScreenState
import viewmodel.EmailViewModel

/**
 * Forwards every argument by name to EmailContent unchanged.
 */
@Composable
fun MyTeamScreenWrapper(state: EmailScreenState, viewModel: EmailViewModel, onBackClicked: () -> Unit) {
    EmailContent(state = state, viewModel = viewModel, onBackClicked = onBackClicked)
}
