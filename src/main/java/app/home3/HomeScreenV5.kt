/*
 * Chooses which home screen layout to show, drawn inside SystemBarsContent with the darkTheme
 * setting. The showHomeV5 flag in viewState picks HomeScreenContent or HomeScreen. Every user
 * action is a lambda from the caller, passed through unchanged. So this composable holds no state
 * of its own and follows whatever viewState it is given.
 */
package app.home3

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.home.HomeScreenViewState
import app.ui.theme.SystemBarsContent
import com.dorlalin.core.entity.home.HomeScreenSectionItem

/**
 * darkTheme defaults to the system setting and goes to SystemBarsContent. Only the HomeScreen
 * branch also receives it, as isDarkTheme.
 */
@Composable
fun HomeScreenV5(
    modifier: Modifier = Modifier,
    darkTheme: Boolean = isSystemInDarkTheme(),
    viewState: HomeScreenViewState,
    onSettingsClicked: () -> Unit,
    onEntryAnimationFinished: () -> Unit,
    onSectionClicked: (HomeScreenSectionItem) -> Unit,
    onIDInsuranceCardClicked: () -> Unit,
    onIDInsuranceCardDismissed: () -> Unit,
    onBoostCoverageCardDismissed: () -> Unit,
    onBoostCoverageCardClicked: () -> Unit,
    onNotificationCardClicked: () -> Unit,
    onNotificationCardDismissed: () -> Unit,
    onFTCCardClicked: () -> Unit,
    onFTCCardDismissed: () -> Unit,
    onWorkSectionCardClicked: () -> Unit,
    onWorkSectionCardDismissed: () -> Unit,
    onSearchBarClicked: () -> Unit,
) = SystemBarsContent(darkTheme) {
    // This is checked on every recomposition, so a new viewState with showHomeV5 flipped swaps the
    // whole layout. Both branches get the same modifier and viewState.
    if (viewState.showHomeV5) {
        // This branch also wires the work-section card click and dismiss callbacks.
        HomeScreenContent(
            modifier = modifier,
            viewState = viewState,
            onSettingsClicked = onSettingsClicked,
            onEntryAnimationFinished = onEntryAnimationFinished,
            onSectionClicked = onSectionClicked,
            onIDInsuranceCardClicked = onIDInsuranceCardClicked,
            onIDInsuranceCardDismissed = onIDInsuranceCardDismissed,
            onBoostCoverageCardDismissed = onBoostCoverageCardDismissed,
            onBoostCoverageCardClicked = onBoostCoverageCardClicked,
            onNotificationCardClicked = onNotificationCardClicked,
            onNotificationCardDismissed = onNotificationCardDismissed,
            onWorkSectionCardClicked = onWorkSectionCardClicked,
            onWorkSectionCardDismissed = onWorkSectionCardDismissed,
            onFTCCardClicked = onFTCCardClicked,
            onFTCCardDismissed = onFTCCardDismissed,
            onSearchBarClicked = onSearchBarClicked
        )
    } else {
        // It gets the same callbacks as above except the work-section pair, plus the theme flag.
        HomeScreen(
            modifier = modifier,
            isDarkTheme = darkTheme,
            viewState = viewState,
            onSettingsClicked = onSettingsClicked,
            onEntryAnimationFinished = onEntryAnimationFinished,
            onSectionClicked = onSectionClicked,
            onIDInsuranceCardClicked = onIDInsuranceCardClicked,
            onIDInsuranceCardDismissed = onIDInsuranceCardDismissed,
            onBoostCoverageCardDismissed = onBoostCoverageCardDismissed,
            onBoostCoverageCardClicked = onBoostCoverageCardClicked,
            onNotificationCardClicked = onNotificationCardClicked,
            onNotificationCardDismissed = onNotificationCardDismissed,
            onFTCCardClicked = onFTCCardClicked,
            onFTCCardDismissed = onFTCCardDismissed,
            onSearchBarClicked = onSearchBarClicked
        )
    }
}
