package com.dorlalin.logic.repository.push

import app.analytics2.AnalyticsTracker
import android.app.Application
import android.icu.util.TimeZone
import kotlinx.coroutines.withContext
import app.analytics.DeviceIdManager
import kotlinx.coroutines.Dispatchers
import pushservice.NotificationService
import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await
import java.util.concurrent.TimeUnit
import app.chat.text.getLocale

class FirebaseTokenRepository(
    private val pushNotificationService: NotificationService,
    private val application: Application,
    private val analyticsManager: AnalyticsTracker,
    private val deviceIdManager: DeviceIdManager
) {

    /**
     * deviceLastBackgroundWorkDate is nullable; every other field except appVersion and timeZone
     * is always set.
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

    /**
     * Sends the token with this install's details to the push host. A negative
     * deviceLastBackgroundWorkDate (none stored) is sent as null.
     */
    suspend fun registerDeviceToken(token: String, deviceLastBackgroundWorkDate: Long) {
            withContext(Dispatchers.IO) {
                val sessionCount = application.getSharedPreferences("app_prefs_v2", Context.MODE_PRIVATE)
                    .getLong("com.dorlalin.extra.analytics.deviceSessionCount", 0L)
                pushNotificationService.registerToken(
                    FirebaseTokenBody(
                        token = token,
                        bundleId = application.packageName,
                        appVersion = getAppVersionNumber(),
                        deviceLanguage = getDeviceLanguage(),
                        appIsBetaBuild = false,
                        deviceAgeDays = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - deviceIdManager.getFirstSeenTime()),
                        deviceSessionCount = sessionCount,
                        timeZone = getDeviceTimeZone(),
                        deviceId = deviceIdManager.deviceId,
                        deviceLastBackgroundWorkDate = deviceLastBackgroundWorkDate.takeIf { it >= 0 }
                    )
                )
            }
        }

    /** The current push token, or null when Firebase can't give one. */
    suspend fun getToken(): String? {
            return try {
                FirebaseMessaging.getInstance().token.await()
            } catch (e: Exception) {
                null
            }
        }

    private fun getAppVersionNumber(): String {
            return "5.9.0"
        }

    /**
     * Locale toString gives forms such as "en_US", not a BCP 47 tag.
     */
    private fun getDeviceLanguage(): String {
            val res = application.resources
            val conf = res.configuration

            return getLocale(conf).toString()
        }

    /**
     * Returns the default zone id, such as "America/New_York", from the ICU TimeZone.
     */
    fun getDeviceTimeZone(): String {
            val timeZone = TimeZone.getDefault()

            return timeZone.id
        }
}
