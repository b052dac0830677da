package com.dorlalin.ui.protection

import app.di.AppComponentImpl
import com.dorlalin.App
import com.dorlalin.core.entity.googlestreetview.BlurStatus
import com.dorlalin.core.entity.googlestreetview.MutableGoogleStreetViewAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns
import testsupport.AppHost

/** J47: back on My privacy (from the Street View flow), the category's cards are loaded again and count the request made meanwhile. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp", shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class])
class ProtectionCategoryFragmentTest {

    @Test
    fun backOnTheScreenItsCardsAreLoadedAgain() {
        AppHost.prepare()
        AppHost.onboarded()
        val activity = AppHost.launch()
        AppHost.idle(1000)
        AppHost.scroll(300f)
        AppHost.idle(300)
        AppHost.tap("My privacy")
        AppHost.idle(1500)
        val screen = activity.get().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .single() as ProtectionCategoryFragment
        fun streetViewCard() = screen.viewModel.currentViewState().items.single { it.id == 4777 }.subtitle.toString()
        assertEquals("Google street blur message", streetViewCard())

        val streetView = (App.AppHelpers.getInjector() as AppComponentImpl).googleStreetViewRepository.get()
        runBlocking {
            streetView.database.addressDao().insertAddresses(listOf(MutableGoogleStreetViewAddress(
                1L, "7 Maple Court, Cedar Falls, IA 50613, USA", blurStatus = BlurStatus.PROCESSING)))
        }
        activity.pause()
        activity.resume()
        AppHost.idle(1500)

        assertEquals("Google street address pending: 1", streetViewCard())
    }
}
