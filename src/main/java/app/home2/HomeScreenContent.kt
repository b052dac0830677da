/*
 * Builds the home screen by passing the view state, the dark-theme flag and one action object per
 * user event to HomeScreenV5. A new set of actions is created on every call, and each holds only
 * the view model or the fragment.
 */
package app.home2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.home.HomeScreenViewState
import app.home3.HomeScreenV5
import com.dorlalin.ui.home.HomeV4Fragment

@Composable
fun HomeScreenContent(fragment: HomeV4Fragment, homeScreenViewState: HomeScreenViewState) {
    val viewModel = fragment.viewModel
    // The arguments are positional, so they must follow HomeScreenV5's parameter order. Many
    // actions share the type () -> Unit, so a swap would still compile. Note that the
    // boost-coverage card passes its dismiss handler before its click handler.
    HomeScreenV5(
        Modifier, isSystemInDarkTheme(), homeScreenViewState,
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
