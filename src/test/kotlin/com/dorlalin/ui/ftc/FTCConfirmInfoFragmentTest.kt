package com.dorlalin.ui.ftc

import app.di.AppComponentImpl
import com.dorlalin.App
import com.dorlalin.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns
import stubs.sites.ServiceSites
import testsupport.AppHost

/** The Do Not Call confirm screen registers the number on the registry's page in its own WebView, even after a garbage collection. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class, start.ServiceSiteShadow::class])
class FTCConfirmInfoFragmentTest {

    @Test
    fun confirmRegistersTheNumberAfterTheGarbageCollectorRan() {
        AppHost.prepare()
        AppHost.onboarded()
        val host = AppHost.launchHome()
        (App.AppHelpers.getInjector() as AppComponentImpl).signupPhoneStore.get().setSignupPhoneNumber("2025550177")
        host.navController.navigate(R.id.ftcConfirmInfoScreen)
        AppHost.idle(500)

        System.gc()
        AppHost.tap("Confirm")
        val deadline = System.currentTimeMillis() + 10_000
        while (host.navController.currentDestination?.id != R.id.ftcCompletedScreen && System.currentTimeMillis() < deadline) AppHost.idle(100)

        assertEquals(setOf("2025550177"), ServiceSites.doNotCall.registered)
        assertEquals(R.id.ftcCompletedScreen, host.navController.currentDestination?.id)
    }
}
