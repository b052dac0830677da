/*
 * Builds a registration body from app and device details and sends it with a push token to the
 * notification service. getToken fetches the Firebase Messaging token and returns null instead of
 * throwing, so callers must check the result before registering. Both suspend functions move their
 * blocking work onto the IO dispatcher. The body's helper lookups read the application's
 * resources, preferences and default time zone at call time, so each registration reflects the
 * current device state.
 */
package com.dorlalin.logic.repository.push

import app.analytics2.AnalyticsTracker
import android.app.Application
import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import java.io.IOException
import android.icu.util.TimeZone
import kotlinx.coroutines.withContext
import app.analytics.DeviceIdManager
import kotlinx.coroutines.Dispatchers
import pushservice.NotificationService
import app.chat.text.getLocale

class FirebaseTokenRepository(
    private val pushNotificationService: NotificationService,
    private val application: Application,
    private val analyticsManager: AnalyticsTracker,
    private val deviceIdManager: DeviceIdManager
) {

    /**
     * Payload for one registration; deviceLastBackgroundWorkDate is null whenever the caller
     * passed a negative date.
     */
    data class FirebaseTokenBody(
        val token: String,
        val bundleId: String,
        val appVersion: String?,
        val deviceLanguage: String,
        val appIsBetaBuild: Boolean,
        val deviceAgeDays: Long,
        val deviceSessionCount: Long,
        val timeZone: String?,
        val deviceId: String,
        val deviceLastBackgroundWorkDate: Long?
    )

    companion object {
        private const val TAG = "FirebaseTokenRepository"
            private const val CONTENT_TYPE = "application/json"

        }

    suspend fun registerDeviceToken(token: String, deviceLastBackgroundWorkDate: Long) {
            // Reading shared preferences and the network call both block, so the whole body runs
            // on the IO dispatcher.
            withContext(Dispatchers.IO) {
                // deviceAgeDays divides elapsed milliseconds by 86,400,000 using integer division,
                // so 3.5 days since first seen gives 3. deviceSessionCount falls back to 0 when
                // the analytics preference is missing, and a background date of -1 becomes null.
                val body = FirebaseTokenBody(
                    token = token,
                    bundleId = application.packageName,
                    appVersion = getAppVersionNumber(),
                    deviceLanguage = getDeviceLanguage(),
                    appIsBetaBuild = false,
                    deviceAgeDays = (System.currentTimeMillis() - deviceIdManager.getFirstSeenTime()) / (24 * 60 * 60 * 1000),
                    deviceSessionCount = application.getSharedPreferences("analytics_prefs_v2", Context.MODE_PRIVATE)
                        .getLong("com.dorlalin.extra.analytics.deviceSessionCount", 0L),
                    timeZone = getDeviceTimeZone(),
                    deviceId = deviceIdManager.deviceId,
                    deviceLastBackgroundWorkDate = deviceLastBackgroundWorkDate.takeIf { it >= 0 }
                )
                // A failed registration is sent again with the next token or start.
                try {
                    // A non-successful answer is only logged with its status code, and an
                    // IOException is caught and logged. Other exceptions propagate to the caller.
                    val response = pushNotificationService.registerDeviceToken(CONTENT_TYPE, body)
                    if (!response.isSuccessful) Log.w(TAG, "Token registration answered ${response.code()}")
                } catch (e: IOException) {
                    Log.w(TAG, "Token registration failed", e)
                }
            }
        }

    /**
     * The device's Firebase Messaging token, or null while Firebase can't give one.
     */
    suspend fun getToken(): String? {
            // Tasks.await blocks until Firebase completes the token task, hence the IO dispatcher.
            // Any failure, including an interrupted wait, yields null.
            return withContext(Dispatchers.IO) {
                try {
                    Tasks.await(FirebaseMessaging.getInstance().token)
                } catch (e: Exception) {
                    Log.w(TAG, "No push token", e)
                    null
                }
            }
        }

    private fun getAppVersionNumber(): String {
            return "5.9.0"
        }

    private fun getDeviceLanguage(): String {
            // Text form of the locale that getLocale picks from the current resource
            // configuration, read at each call.
            return getLocale(application.resources.configuration).toString()
        }

    fun getDeviceTimeZone(): String {
            // Reads the ICU default zone ID, such as "Europe/Paris", each time it is called.
            return TimeZone.getDefault().id
        }
}
