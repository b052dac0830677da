/*
 * Forwards the email-status view state, view model and back callback unchanged to EmailContent,
 * which does the rendering.
 */
package app.circle.ui

import androidx.compose.runtime.Composable
import app.circle.state.CircleMyTeamEmailStatusViewState as EmailScreenState
import app.circle.viewmodel.MyTeamEmailStatusViewModel as EmailViewModel

@Composable
fun MyTeamScreenWrapper(state: EmailScreenState, viewModel: EmailViewModel, onBackClicked: () -> Unit) {
    EmailContent(state = state, viewModel = viewModel, onBackClicked = onBackClicked)
}
