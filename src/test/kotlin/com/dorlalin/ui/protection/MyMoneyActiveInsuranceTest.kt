package com.dorlalin.ui.protection

import app.di.AppComponentImpl
import app.feature.Feature
import app.usecase.insurance.EnrollInsuranceUseCase
import com.dorlalin.App
import com.dorlalin.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns
import testsupport.AppHost

/** Once enrolled, My money's insurance card opens the active insurance again. One launch a test. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp", shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class])
class MyMoneyActiveInsuranceTest {

    @Test
    fun myMoneysInsuranceCardOpensTheActiveInsurance() {
        AppHost.prepare()
        val injector = App.AppHelpers.getInjector() as AppComponentImpl
        runBlocking { injector.enrollInsuranceUseCase.get().run(EnrollInsuranceUseCase.Params("Ann", "Lee", "ann@mail.example")) }
        AppHost.onboarded()
        val host = AppHost.launchHome()
        AppHost.tap("My money")
        AppHost.tap("ID insurance x card active: $25,000")

        repeat(50) { if (host.navController.currentDestination?.id != R.id.insuranceActiveFragment) AppHost.idle(100) }
        assertEquals(R.id.insuranceActiveFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun callingSupportOnADeviceWithoutADialerKeepsTheActiveInsuranceOpen() {
        AppHost.prepare()
        val injector = App.AppHelpers.getInjector() as AppComponentImpl
        runBlocking { injector.enrollInsuranceUseCase.get().run(EnrollInsuranceUseCase.Params("Ann", "Lee", "ann@mail.example")) }
        // Outside the US the active insurance's button offers the support hotline
        injector.consentStore.get().setAllowed(Feature.IDENTITY_RESTORATION_US, false)
        AppHost.onboarded()
        val host = AppHost.launchHome()
        AppHost.tap("My money")
        AppHost.tap("ID insurance x card active: $25,000")
        // A Wi-Fi-only tablet: no app takes the dial intent.
        shadowOf(AppHost.context).checkActivities(true)
        val hotline = AppHost.context.getString(R.string.identity_service_call_support_hotline)
        AppHost.tap(hotline)
        AppHost.idle(1000)
        // The support sheet's hotline button
        AppHost.tap(hotline)
        AppHost.idle(500)

        assertEquals(R.id.insuranceActiveFragment, host.navController.currentDestination?.id)
    }
}
