package app.tornerel

import app.nav.NavStackOptions
import app.nav.navigate
import com.dorlalin.R
import com.dorlalin.core.entity.item.RiskFactorArgs
import com.dorlalin.core.entity.item.RiskFactorFlowType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import riskfactor.ToRiskFactorScreenAction
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns
import testsupport.AppHost

/** The goal's last step ends the goal flow, which closes to the screen it was opened from. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class, start.ServiceSiteShadow::class])
class GoalFlowCloseTest {

    @Test
    fun theGoalsLastStepLeavesTheGoalFlow() {
        AppHost.prepare()
        AppHost.onboarded()
        val host = AppHost.launchHome()
        // Opened from home in a stack of its own, as a booster's Done opens the goal flow
        host.childFragmentManager.fragments.last().navigate(
            ToRiskFactorScreenAction(RiskFactorArgs("riskPersonalInfo", false, RiskFactorFlowType.ONBOARDING, null)),
            NavStackOptions("riskOnBoardingFlow", true)
        )
        AppHost.idle(1500)
        AppHost.tap("Yes")
        AppHost.idle(1500)
        // The employers step, the goal's last with no social account to connect
        AppHost.tap("What can I do?")

        repeat(50) { if (host.navController.currentDestination?.id != R.id.homeV4Fragment) AppHost.idle(100) }
        assertEquals(R.id.homeV4Fragment, host.navController.currentDestination?.id)
    }
}
