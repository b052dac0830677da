package app.home3

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import app.home.HomeScreenViewState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The home screen picks its layout from the view state; the V5 layout, which has no shield
 * animation, reports the entry animation finished once.
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class HomeScreenV5Test {

    @get:Rule
    val compose = createComposeRule()

    // As HomeScreenViewModel.createState builds it: no sections yet, all of them loading.
    private fun state(showHomeV5: Boolean) = HomeScreenViewState(
        null, null, null, null, null, null, null, null, null, null, null, null,
        true, true, true, true, true, true, true, true, true, true, true, true,
        false, false, false, false, false, showHomeV5, false, null, null, ""
    )

    private fun show(state: HomeScreenViewState, onEntryAnimationFinished: () -> Unit) = compose.setContent {
        HomeScreenV5(
            viewState = state,
            onSettingsClicked = {}, onEntryAnimationFinished = onEntryAnimationFinished, onSectionClicked = {},
            onIDInsuranceCardClicked = {}, onIDInsuranceCardDismissed = {}, onBoostCoverageCardDismissed = {},
            onBoostCoverageCardClicked = {}, onNotificationCardClicked = {}, onNotificationCardDismissed = {},
            onFTCCardClicked = {}, onFTCCardDismissed = {}, onWorkSectionCardClicked = {},
            onWorkSectionCardDismissed = {}, onSearchBarClicked = {},
        )
    }

    @Test
    fun classicLayoutShowsTheHomeList() {
        show(state(showHomeV5 = false)) {}
        assertEquals(1, compose.onAllNodesWithTag("HomeLazyColumn").fetchSemanticsNodes().size)
    }

    @Test
    fun v5LayoutReportsTheEntryAnimationOnce() {
        var finished = 0
        show(state(showHomeV5 = true)) { finished++ }
        compose.waitForIdle()
        assertEquals(0, compose.onAllNodesWithTag("HomeLazyColumn").fetchSemanticsNodes().size)
        assertEquals(1, finished)
    }
}
