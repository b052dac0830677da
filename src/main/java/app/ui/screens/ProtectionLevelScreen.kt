/*
 * Shows the screen only once its view state carries a model. It then draws a scaffold with a
 * back-button app bar and a full-size lazy list filled by HearOfUsListContent from that model and
 * the view model.
 */
package app.ui.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.HearOfJumboModel
import app.model.HearOfJumboViewState
import app.onboarding3.HearOfJumboViewModel
import app.ui.toolbar.BackButtonAppBar
import app.ui.theme.SystemBarsContent

@Composable
fun ProtectionLevelScreen(
    state: HearOfJumboViewState,
    viewModel: HearOfJumboViewModel,
    onBackClicked: () -> Unit
) {
    SystemBarsContent {
        // Copying the model into a local lets the null check below smart-cast it to non-null.
        val model = state.model
        // While the model is null, nothing is drawn inside the system-bars wrapper, not even the
        // app bar.
        if (model != null) {
            Scaffold(topBar = {
                BackButtonAppBar(onBackClicked = onBackClicked)
            }) {
                ProtectionLevelScaffold(model, viewModel)
            }
        }
    }
}

@Composable
fun ProtectionLevelScaffold(
    model: HearOfJumboModel,
    viewModel: HearOfJumboViewModel
) {
    // The list content object gets both the model and the view model, so its items can read state
    // and report events.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        content = HearOfUsListContent(model, viewModel)
    )
}
