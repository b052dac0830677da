/*
 * Filters incoming pushes by their "tag" data entry and passes notification messages to the alert
 * handler. New device tokens go to the token repository. The lateinit dependencies are filled by
 * AndroidInjection in onCreate. Token registration runs in a main-thread scope that onDestroy
 * cancels.
 */
package com.dorlalin.service

import app.alerts2.AlertHandler
import android.text.format.DateUtils
import dagger.android.AndroidInjection
import kotlinx.coroutines.SupervisorJob
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dorlalin.logic.repository.push.FirebaseTokenRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.service.ServiceController
import app.chat.repository.ChatMessageRepository
import java.util.UUID

class JumboFirebaseMessagingService : FirebaseMessagingService() {

    lateinit var alertManager: AlertHandler

    lateinit var firebaseTokenRepository: FirebaseTokenRepository

    lateinit var sessionStore: ChatMessageRepository

    lateinit var userDataManager: ServiceController

    val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Invite-accepted tags are dropped without further handling.
        if (!(remoteMessage.data["tag"] == "referralInviteAccepted" || remoteMessage.data["tag"] == "familyInviteAccepted")) {
            if (remoteMessage.data["tag"] == "bgTask" || remoteMessage.data["tag"] == "bgSafetyPush") {
                // Background pushes are only handled when the stored time is today
                val appContext = userDataManager.getAppVersion(this)
                if (appContext != null) {
                    if (!DateUtils.isToday(appContext)) {
                        return
                    }
                } else {
                    return
                }
            }

            // Boosters and googleStreetViewBlur tags are held back, and so is any message with no
            // notification payload; each forwarded message gets a fresh UUID string.
            if (remoteMessage.data["tag"] != "boosters" && remoteMessage.data["tag"] != "googleStreetViewBlur" && remoteMessage.notification != null) {
                alertManager.onMessageReceived(remoteMessage, UUID.randomUUID().toString())
            }
        }
    }

    override fun onNewToken(token: String) {
        scope.launch {
            // If getAppVersion returns null, -1 is sent in its place.
            firebaseTokenRepository.registerDeviceToken(
                token,
                userDataManager.getAppVersion(applicationContext) ?: -1L
            )


        }
    }

    override fun onCreate() {
        super.onCreate()
        AndroidInjection.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops any token registration that is still running.
        scope.cancel()
    }
}
