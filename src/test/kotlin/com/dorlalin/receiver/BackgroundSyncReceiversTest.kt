package com.dorlalin.receiver

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.annotation.Config

/** The boot and last-ditch receivers start the background protection sync of its account. */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class BackgroundSyncReceiversTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val authority = "com.dorlalin.bgprotect.provider"

    @Test
    fun bootAddsTheAccountOnceAndSyncsItPeriodically() {
        BootBroadcastReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
        BootBroadcastReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))

        val account = AccountManager.get(context).getAccountsByType("com.dorlalin.bgprotect").single()
        assertTrue(ContentResolver.getSyncAutomatically(account, authority))
        assertEquals(1, ContentResolver.getPeriodicSyncs(account, authority).size)
    }

    @Test
    fun lastDitchRequestsARunNow() {
        LastDitchBackgroundSyncBroadcastReceiver().onReceive(context, Intent())

        val account = Account("Dorlalin", "com.dorlalin.bgprotect")
        assertEquals(1, ShadowContentResolver.getStatus(account, authority).syncRequests)
    }
}
