package com.dorlalin.ui.protection

import android.Manifest
import com.dorlalin.ui.onboarding.v3.ContactsDataLeaksListFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns
import testsupport.AppHost

/**
 * With the contacts allowed (on the onboarding's contacts step), My identity's contact leaks card opens the contacts'
 * list. One launch in this class: Robolectric keeps the app's static state from test to test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp", shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class])
class ContactsAllowedCardTest {

    @Test
    fun contactLeaksCardWithTheContactsAllowedOpensTheirList() {
        AppHost.prepare()
        shadowOf(AppHost.context).grantPermissions(Manifest.permission.READ_CONTACTS)
        AppHost.onboarded()
        val activity = AppHost.launch().get()
        AppHost.tap("My identity")
        AppHost.tap("Contact data leaks check contacts for leaks")

        fun screen() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.lastOrNull()
        repeat(50) { if (screen() !is ContactsDataLeaksListFragment) AppHost.idle(100) }
        assertTrue(screen() is ContactsDataLeaksListFragment)
    }
}
