/*
 * Places a skip button in an app bar row.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.onboarding3.HearOfJumboViewModel
import app.ui.toolbar.SkipButton
import kotlinx.coroutines.launch

@Composable
fun RowScope.BackButtonAppBarLambda(viewModel: HearOfJumboViewModel) {
    // Sending on the event channel can suspend, so each tap launches the Skip send as a coroutine
    // in the view model's scope.
    SkipButton(onClicked = { viewModel.viewModelScope.launch { viewModel.eventChannel.send(HearOfJumboViewModel.Event.Skip) } })
}
