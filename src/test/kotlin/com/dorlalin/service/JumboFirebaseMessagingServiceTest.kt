package com.dorlalin.service

import android.accounts.Account
import android.app.Notification
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.account.AccountSyncAdapter
import app.alerts2.AlertHandler
import app.analytics.SharedPreferencesDeviceIdRepository
import app.analytics2.AnalyticsTracker
import app.service.UserSettingsStore
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.core.entity.breach.JalreNex
import com.dorlalin.core.service.ServiceType
import com.dorlalin.logic.repository.push.FirebaseTokenRepository
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystem
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import pushservice.NotificationService
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat

/**
 * A push message reaches the alert handler under the tag rules, background pushes only after a
 * background-protect run today (the sync adapter records it); a new token goes to the push host.
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class JumboFirebaseMessagingServiceTest {

    private val shown = mutableListOf<String?>()
    private val registered = mutableListOf<FirebaseTokenRepository.FirebaseTokenBody>()
    private lateinit var context: Context
    private lateinit var service: JumboFirebaseMessagingService

    @Before
    fun setUp() {
        context = ApplicationProvider.getApplicationContext()
        // The framework's clock (DateUtils' today) is Robolectric's; bring it to the wall clock the app's code reads.
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis() - ShadowSystem.currentTimeMillis()))
        service = Robolectric.buildService(JumboFirebaseMessagingService::class.java).get()
        service.alertManager = object : AlertHandler {
            override fun start() {}
            override fun refresh() {}
            override fun clearAll() {}
            override fun showNotification(notification: Notification, tag: String, serviceType: ServiceType, poiLabel: String) {}
            override fun showMessage(alertId: Int, label: String) {}
            override fun dismiss() {}
            override suspend fun activateBooster(boosterId: BoosterId, activate: Boolean) {}
            override fun formatBreach(breach: JalreNex, format: SimpleDateFormat) {}
            override fun onMessageReceived(message: RemoteMessage, channel: String) {
                shown += message.data["tag"]
            }
        }
        service.userDataManager = UserSettingsStore(context.getSharedPreferences("app_prefs_v2", Context.MODE_PRIVATE), context)
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, _, _ -> null } as AnalyticsTracker
        val pushHost = object : NotificationService {
            override suspend fun registerDeviceToken(contentType: String, body: FirebaseTokenRepository.FirebaseTokenBody): retrofit2.Response<Unit> {
                registered += body
                return retrofit2.Response.success(Unit)
            }
        }
        service.firebaseTokenRepository = FirebaseTokenRepository(
            pushHost, context as android.app.Application, analytics,
            SharedPreferencesDeviceIdRepository(context.getSharedPreferences("app_prefs_v2", Context.MODE_PRIVATE), context)
        )
    }

    private fun push(tag: String, withNotification: Boolean = true) = RemoteMessage(Bundle().apply {
        putString("tag", tag)
        if (withNotification) {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Title of $tag")
        }
    })

    @Test
    fun shownMessagesFollowTheTagRules() {
        service.onMessageReceived(push("breach"))
        service.onMessageReceived(push("boosters"))
        service.onMessageReceived(push("googleStreetViewBlur"))
        service.onMessageReceived(push("familyInviteAccepted"))
        service.onMessageReceived(push("dataOnly", withNotification = false))
        assertEquals(listOf<String?>("breach"), shown)
    }

    @Test
    fun backgroundPushIsShownOnlyAfterABackgroundRunToday() {
        service.onMessageReceived(push("bgTask"))
        assertEquals(emptyList<String?>(), shown)

        AccountSyncAdapter(context).onPerformSync(Account("user", "com.dorlalin.bgprotect"), Bundle(), null, null, null)
        service.onMessageReceived(push("bgSafetyPush"))
        assertEquals(listOf<String?>("bgSafetyPush"), shown)
    }

    @Test
    fun newTokenIsRegisteredWithTheInstallsDetails() {
        service.onNewToken("token-1")
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        repeat(100) { if (registered.isEmpty()) Thread.sleep(10) }
        assertEquals("token-1", registered.single().token)
        assertEquals(context.packageName, registered.single().bundleId)
        assertEquals(null, registered.single().deviceLastBackgroundWorkDate)
    }
}
