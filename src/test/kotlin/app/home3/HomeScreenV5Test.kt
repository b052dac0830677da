package app.home3

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.navigation.fragment.NavHostFragment
import app.home.HomeScreenViewState
import app.home4.HomeScreenViewModel.NavigationEvent
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.faq.FAQ
import com.dorlalin.core.entity.item.RiskFactorArgs
import com.dorlalin.core.entity.item.RiskFactorFlowType
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.home.HomeV4Fragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import riskfactor.RiskFactorFragmentArgs
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns
import testsupport.AppHost

/**
 * The home screen picks its layout from the view state; the V5 layout, which has no shield
 * animation, reports the entry animation finished once.
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class HomeScreenV5Test {

    @get:Rule
    val compose = createComposeRule()

    @After
    fun endAppWork() = AppHost.endWork()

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

    // The home screen of an onboarded user on a phone, after its view model sent the event.
    private fun homeAfter(event: NavigationEvent): NavHostFragment {
        AppHost.prepare()
        AppHost.onboarded()
        val host = AppHost.launchHome()
        AppHost.idle(500)
        val home = host.childFragmentManager.fragments.last() as HomeV4Fragment
        runBlocking { home.viewModel.refreshChannel.send(event) }
        AppHost.idle(1000)
        return host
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

    @Test
    @Config(application = com.dorlalin.App::class, shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class])
    fun theBreachScanEventOpensTheScan() {
        val host = homeAfter(
            NavigationEvent.ShowJalreNexScan("ann@example.com", ServiceType.IXROLIX, ConnectedServiceFromView.HOME, AccountType.PERSONAL))

        assertEquals(R.id.scanFragment, host.navController.currentDestination?.id)
    }

    @Test
    @Config(application = com.dorlalin.App::class, shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class])
    fun theHelpEventOpensItsFaqEntry() {
        val host = homeAfter(NavigationEvent.ShowHelpScreen(FAQ.GETTING_STARTED))

        assertEquals(R.id.faqFragment, host.navController.currentDestination?.id)
        assertEquals(FAQ.GETTING_STARTED, host.navController.currentBackStackEntry?.arguments?.get("faq_item"))
    }

    @Test
    @Config(application = com.dorlalin.App::class, shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class])
    fun theLoginEventOpensTheServicesLogin() {
        val host = homeAfter(NavigationEvent.ShowLoginScreen(ServiceType.SLACK))

        assertEquals(R.id.fragment_login, host.navController.currentDestination?.id)
        assertEquals(ServiceType.SLACK, host.navController.currentBackStackEntry?.arguments?.get("service_type"))
    }

    @Test
    @Config(application = com.dorlalin.App::class, shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class])
    fun theRiskOnboardingEventOpensItsStep() {
        val step = RiskFactorArgs("riskPersonalInfo", false, RiskFactorFlowType.ONBOARDING, null)
        val host = homeAfter(NavigationEvent.NavigateToRiskOnboarding("onlineReputation", RiskFactorFragmentArgs(step).toBundle()))

        assertEquals(R.id.riskFactorFragment, host.navController.currentDestination?.id)
        assertEquals(step, host.navController.currentBackStackEntry?.arguments?.get("riskFactorArgs"))
    }
}
