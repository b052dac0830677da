package app.home2

import androidx.compose.runtime.Composable
import app.home.HomeScreenViewState
import app.home3.HomeScreenV5
import com.dorlalin.ui.home.HomeV4Fragment

@Composable
fun HomeScreenContent(fragment: HomeV4Fragment, homeScreenViewState: HomeScreenViewState) {
    val viewModel = fragment.viewModel
    // The arguments are positional. Most are () -> Unit, so swapping two of them still compiles
    // but wires the wrong handler.
    HomeScreenV5(
        null, false, homeScreenViewState,
        SettingsClickedAction(viewModel),
        EntryAnimationFinishedAction(viewModel),
        HomeItemClickAction(fragment),
        IdInsuranceCardClickedAction(viewModel),
        IdInsuranceCardDismissedAction(viewModel),
        BoostCoverageCardDismissedAction(viewModel),
        BoostCoverageCardClickedAction(viewModel),
        NotificationCardClickedAction(viewModel),
        NotificationCardDismissedAction(viewModel),
        FtcCardClickedAction(viewModel),
        FtcCardDismissedAction(viewModel),
        WorkSectionCardClickedAction(viewModel),
        WorkSectionCardDismissedAction(viewModel),
        SearchBarClickedAction(viewModel)
    )
}
