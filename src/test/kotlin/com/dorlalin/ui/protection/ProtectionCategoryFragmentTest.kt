package com.dorlalin.ui.protection

import android.content.Intent
import app.di.AppComponentImpl
import com.dorlalin.App
import com.dorlalin.core.entity.googlestreetview.BlurStatus
import com.dorlalin.core.entity.googlestreetview.MutableGoogleStreetViewAddress
import com.dorlalin.core.entity.subscription.ReferralInviteType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import standin.backend.ReferralEndpoints
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns
import testsupport.AppHost

/**
 * Back on My privacy (from the Street View flow), the category's cards are loaded again and count the request made meanwhile.
 * My identity's contact leaks card, declined, shares the referral link.
 */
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

    @Test
    fun contactLeaksCardDeclinedSharesTheReferralLink() {
        AppHost.prepare()
        AppHost.onboarded()
        val activity = AppHost.launch().get()
        AppHost.tap("My identity")
        AppHost.tap("Contact data leaks check contacts for leaks")
        AppHost.tap("Don't allow")

        repeat(100) { if (shadowOf(activity).peekNextStartedActivity() == null) AppHost.idle(100) }
        val share = shadowOf(activity).nextStartedActivity!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The contact leaks invite's link, as the referral host made it
        val code = BackendStandIn.start().area(ReferralEndpoints::class.java).codeOf(ReferralInviteType.SHARE_SHEET_CONTACT_DATA_LEAKS_v1.type, null)
        assertEquals("https://www.vendorapp.example/r/$code",
            share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
    }
}
