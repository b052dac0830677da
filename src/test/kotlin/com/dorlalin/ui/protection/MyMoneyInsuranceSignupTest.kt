package com.dorlalin.ui.protection

import com.dorlalin.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns
import testsupport.AppHost

/** Without insurance, My money's insurance card opens its signup, told it came from My money. One launch in this class. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp", shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class])
class MyMoneyInsuranceSignupTest {

    @Test
    fun myMoneysInsuranceCardWithoutInsuranceOpensItsSignup() {
        AppHost.prepare()
        AppHost.onboarded()
        val host = AppHost.launchHome()
        AppHost.tap("My money")
        AppHost.tap("My money insurance card unactivated title")

        repeat(50) { if (host.navController.currentDestination?.id != R.id.idInsuranceSignupV2Screen) AppHost.idle(100) }
        assertEquals(R.id.idInsuranceSignupV2Screen, host.navController.currentDestination?.id)
        assertEquals("MyMoneyToIDInsuranceSignupFlowV2", host.navController.currentBackStackEntry?.arguments?.getString("com.dorlalin.nav.stack_id"))
    }
}
