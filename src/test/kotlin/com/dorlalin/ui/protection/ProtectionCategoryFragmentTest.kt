package com.dorlalin.ui.protection

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.provider.ContactsContract
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import app.di.AppComponentImpl
import com.dorlalin.App
import com.dorlalin.ui.onboarding.v3.ContactsDataLeaksListFragment
import com.dorlalin.core.entity.googlestreetview.BlurStatus
import com.dorlalin.core.entity.googlestreetview.MutableGoogleStreetViewAddress
import com.dorlalin.core.entity.subscription.ReferralInviteType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import standin.backend.ReferralEndpoints
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns
import start.PhoneContacts
import testsupport.AppHost

/**
 * J47: back on My privacy (from the Street View flow), the category's cards are loaded again and count the request made meanwhile.
 * J17: My identity's contact leaks card asks for the contacts in the screen's dialog, then the system, and lists the contacts' leaks;
 * declined, it shares the referral link.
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
    fun contactLeaksCardAsksForTheContactsAndListsTheirLeaks() {
        AppHost.prepare()
        // The phone's contacts and its emoji font (as the start driver gives them)
        Robolectric.setupContentProvider(PhoneContacts::class.java, ContactsContract.AUTHORITY).run {
            add("Bo Park", "bo.park@example.com")
            add("Mira Santos", "leaked.user@example.com")
        }
        EmojiCompat.init(object : EmojiCompat.Config({ it.onLoaded(MetadataRepo.create(Typeface.DEFAULT)) }) {}
            .setMetadataLoadStrategy(EmojiCompat.LOAD_STRATEGY_MANUAL)).load()
        AppHost.onboarded()
        val activity = AppHost.launch().get()
        AppHost.tap("My identity")
        AppHost.tap("Contact data leaks check contacts for leaks")
        AppHost.tap("Okay")

        // The system asks; the user allows
        repeat(100) { if (shadowOf(activity).lastRequestedPermission == null) AppHost.idle(100) }
        val request = shadowOf(activity).lastRequestedPermission!!
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), request.requestedPermissions.toList())
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_CONTACTS)
        Activity::class.java.getDeclaredField("mHasCurrentPermissionsRequest").apply { isAccessible = true }.setBoolean(activity, false)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        fun listed() = (activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.lastOrNull()
            as? ContactsDataLeaksListFragment)?.viewModel?.currentViewState()?.model
            ?.contactsByConnection?.values?.flatten()?.associate { it.contactDataLeak.fullName to it.text }
        val scanned = mapOf("Bo Park" to "bo.park@example.com", "Mira Santos" to "Contact data leaks found: 2")
        repeat(100) { if (listed() != scanned) AppHost.idle(100) }
        assertEquals(scanned, listed())
        // The screen draws the search's rows: every contact before any query
        assertEquals(scanned.keys, (activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()
            as ContactsDataLeaksListFragment).viewModel.filteredList.value.map { it.contactDataLeak.fullName }.toSet())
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
