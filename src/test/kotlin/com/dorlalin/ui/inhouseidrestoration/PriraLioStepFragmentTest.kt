package com.dorlalin.ui.inhouseidrestoration

import app.nav.navigateWithOptions
import com.dorlalin.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns
import testsupport.AppHost

/** The restoration's Yes branch ends on "In house 5", whose Close leaves the restoration for home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp", shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class])
class PriraLioStepFragmentTest {

    @Test
    fun yesBranchsCloseLeavesTheRestoration() {
        AppHost.prepare()
        AppHost.onboarded()
        val host = AppHost.launchHome()
        // Opened from home as the active insurance's button opens it
        host.childFragmentManager.fragments.last().navigateWithOptions(R.id.to_in_house_restoration_flow)
        repeat(4) { AppHost.tap("Next"); AppHost.idle(500) }
        AppHost.tap("Yes")
        AppHost.idle(500)
        AppHost.tap("Close")

        repeat(100) { if (host.navController.currentDestination?.id != R.id.homeV4Fragment) AppHost.idle(100) }
        assertEquals(R.id.homeV4Fragment, host.navController.currentDestination?.id)
    }
}
