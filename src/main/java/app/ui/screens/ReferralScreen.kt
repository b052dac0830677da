/*
 * Shows the referral timeline screen. While state.isLoading is true only a loading indicator
 * appears. Otherwise it shows a scaffold in the primary colour whose top bar, bottom bar and
 * content are built from the model. ErrorScreen lists a model's details in a full-size lazy
 * column.
 */
package app.ui.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import app.onboarding3.ValleBexRiskViewModel
import app.ui.components.LoadingIndicator
import app.ui.components.ScreenScaffold
import app.model.ValleBexTimelineModel
import app.model.ValleBexTimelineViewState
import app.ui.theme.AppTheme

@Composable
fun ReferralScreen(
    state: ValleBexTimelineViewState,
    viewModel: ValleBexRiskViewModel,
    onBackClicked: () -> Unit
) {
    AppTheme {
        // Loading takes precedence: a state with isLoading true and a model still shows only the
        // indicator.
        if (state.isLoading) {
            LoadingIndicator()
        } else {
            val error = state.model
            // When loading is done but the model is null, nothing is drawn inside the theme.
            if (error != null) {
                // Each slot builds a new composable object and calls it at once; only the bottom
                // bar also receives the view model.
                ScreenScaffold(
                    backgroundColor = MaterialTheme.colors.primary,
                    contentColor = contentColorFor(MaterialTheme.colors.primary),
                    topBar = { ReferralTopBar(onBackClicked)() },
                    bottomBar = { ReferralBottomBar(viewModel, error)() },
                    content = { ReferralContent(error)() }
                )
            }
        }
    }
}

@Composable
fun ErrorScreen(
    model: ValleBexTimelineModel
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        content = ReferralDetailsItems(model)
    )
}
