package com.dorlalin.logic.repository.push

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics.SharedPreferencesDeviceIdRepository
import app.analytics2.AnalyticsTracker
import app.di4.AuthHeaderInterceptor
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pushservice.NotificationService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.backend.BackendStandIn
import standin.backend.PushEndpoints
import java.lang.reflect.Proxy

/**
 * A new push token is registered with the push host (the backend stand-in), for this device.
 * The service is built as app/di4/ApiServiceProvider's branch 8 builds it (that class waits on
 * familyplan.FamilyPlanRepository to compile).
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class FirebaseTokenRepositoryTest {

    @Test
    fun aNewTokenIsRegisteredForThisDevice() = runBlocking {
        val standIn = BackendStandIn.start()
        val application = ApplicationProvider.getApplicationContext<Application>()
        val preferences = application.getSharedPreferences("token_prefs", Context.MODE_PRIVATE)
        val deviceIdManager = SharedPreferencesDeviceIdRepository(preferences, application)
        val service = Retrofit.Builder()
            .client(OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor(deviceIdManager, preferences)).build())
            .baseUrl("https://push.vendor.example")
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(NotificationService::class.java)
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, _, _ -> null } as AnalyticsTracker
        val repository = FirebaseTokenRepository(service, application, analytics, deviceIdManager)

        repository.registerDeviceToken("first-token", 1L)
        repository.registerDeviceToken("second-token", 2L)

        val registration = standIn.area(PushEndpoints::class.java).registrationOf(deviceIdManager.deviceId)
        assertEquals("second-token", registration["token"])
        assertEquals(repository.getDeviceTimeZone(), registration["timeZone"])
    }
}
