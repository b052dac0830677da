package com.dorlalin.ui.protection

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.provider.ContactsContract
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import com.dorlalin.ui.onboarding.v3.ContactsDataLeaksListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns
import start.PhoneContacts
import testsupport.AppHost

/**
 * My identity's contact leaks card asks for the contacts in the screen's dialog, then the system, and lists the
 * contacts' leaks. One launch in this class: Robolectric keeps the app's static state from test to test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp", shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class])
class ContactLeaksCardTest {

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
}
