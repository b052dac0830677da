package com.dorlalin.ui

import androidx.core.os.bundleOf
import app.nav.popBackStackWithResultRoot
import com.dorlalin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns
import testsupport.AppHost

/** On a wide window, home opens an app_graph destination in the tablet dialog, and the dialog hands its result back to home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land", shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class])
class TabletDialogFragmentTest {

    @Test
    fun homeOpensTheVaultInADialogAndActsOnTheResultItHandsBack() {
        AppHost.prepare()
        AppHost.onboarded()
        val activity = AppHost.launch().get()
        AppHost.idle(1000)

        // The header fills the tablet's window; the sections follow it down the list
        AppHost.scroll(3000f)
        AppHost.idle(300)
        AppHost.tap("My vault title")
        AppHost.idle(500)
        val vaultDialog = activity.supportFragmentManager.findFragmentByTag("VAULT") as TabletDialogFragment
        assertEquals(R.id.fragment_vault, vaultDialog.navController.currentDestination?.id)
        // Landscape: half the window's width, 85 % of its height
        vaultDialog.requireDialog().window!!.attributes.let { assertEquals(640 to 680, it.width to it.height) }

        // The vault, the root of the dialog's stack, closes with a result: the dialog takes it and home acts on it
        val vault = vaultDialog.childFragmentManager.fragments.single().childFragmentManager.fragments.single()
        vault.popBackStackWithResultRoot(bundleOf("clickAction" to "SHOW_IN_APP_CHAT"))
        AppHost.idle(500)
        assertNull(activity.supportFragmentManager.findFragmentByTag("VAULT"))
        val chatDialog = activity.supportFragmentManager.findFragmentByTag("DRAFT_CHAT_MESSAGE") as TabletDialogFragment
        assertEquals(R.id.fragment_draft_message, chatDialog.navController.currentDestination?.id)
    }
}
