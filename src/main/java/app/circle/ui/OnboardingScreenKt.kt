/*
 * Builds the confirm-info screen from one nullable CircleConfirmInfoModel. A themed scaffold shows
 * a back button on top, a profile item as content and a two-button bottom bar. While the model
 * reports a form submission, a loading overlay covers the scaffold and the buttons are disabled.
 * Clicks go to LaunchFlowAction and LaunchSkipAction, each built around the view model.
 */
package app.circle.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.LoadingOverlay
import app.breach.ui2.ActionButtonLayout
import app.ui.components.ScreenScaffold
import app.circle.state.CircleConfirmInfoModel
import app.ui.theme.ThemedContent
import app.circle.viewmodel.CircleConfirmInfoViewModel

@Composable
fun OnboardingScreen(
    profile: CircleConfirmInfoModel?,
    viewModel: CircleConfirmInfoViewModel,
    onBackClicked: () -> Unit
) {
    ThemedContent {
        // The Box lets the overlay stack above the whole scaffold, including both bars.
        Box(modifier = Modifier.fillMaxSize()) {
            ScreenScaffold(
                topBar = { BackButtonContent(onBackClicked = onBackClicked) },
                bottomBar = { ConfirmInfoBottomBar(viewModel = viewModel, state = profile) },
                content = { OnboardingScreenContentBlock(state = profile, viewModel = viewModel) }
            )
            // A null profile counts as not submitting, so no overlay is shown.
            if (profile?.isSubmittingForm == true) {
                LoadingOverlay()
            }
        }
    }
}

@Composable
fun OnboardingScreenContentBlock(
    state: CircleConfirmInfoModel?,
    viewModel: CircleConfirmInfoViewModel
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item { ProfileItemContent(state = state) }
    }
}

/** Yes (creates the circle) and edit (back to the names) under the confirm-info screen. */
@Composable
fun ConfirmInfoBottomBar(viewModel: CircleConfirmInfoViewModel, state: CircleConfirmInfoModel?) {
    // The primary button needs a non-null state that is not submitting, but the secondary uses !=
    // true. For example, a null state gives enabled=false yet secondaryEnabled=true.
    ActionButtonLayout(
        enabled = state != null && !state.isSubmittingForm,
        text = state?.primaryCtaLabel,
        onClick = LaunchFlowAction(viewModel),
        secondaryEnabled = state?.isSubmittingForm != true,
        secondaryText = state?.secondaryCtaLabel,
        onSecondaryClick = LaunchSkipAction(viewModel),
    )
}
