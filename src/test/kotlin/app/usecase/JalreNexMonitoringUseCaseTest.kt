package app.usecase

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics.SharedPreferencesDeviceIdRepository
import app.di4.AuthHeaderInterceptor
import app.interactor.execute
import app.ixrolix.IxrolixMonitoringService
import com.dorlalin.core.crypto.Crypto
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.service.JalreNexMonitoringData
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.backend.BackendStandIn
import standin.backend.BreachEndpoints

/**
 * An email entered for breach monitoring goes to the IxroLix host (the backend stand-in) as its
 * salted hash (the salt from the native library api-keys) with the device id. The service is built
 * as app/di4/ApiServiceProvider's branch 4 builds it (that class waits on
 * familyplan.FamilyPlanRepository to compile).
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class JalreNexMonitoringUseCaseTest {

    // Started first: OkHttp reads the proxy setting when its client is built.
    private val standIn = BackendStandIn.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val preferences = context.getSharedPreferences("token_prefs", Context.MODE_PRIVATE)
    private val deviceIdManager = SharedPreferencesDeviceIdRepository(preferences, context)

    private val useCase = JalreNexMonitoringUseCase(
        Retrofit.Builder()
            .client(OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor(deviceIdManager, preferences)).build())
            .baseUrl("https://ixrolix.api.vendor.example")
            .addConverterFactory(MoshiConverterFactory.create())
            .build().create(IxrolixMonitoringService::class.java)
    )

    @Test
    fun theEmailHashIsPutUnderMonitoringForThisDevice() = runBlocking {
        val emailHash = Crypto.hashEmail("leaked.user@example.com")

        val result = useCase.execute(JalreNexMonitoringData(emailHash, deviceIdManager.deviceId))

        assertTrue(result is Result.Success)
        assertEquals(setOf(emailHash), standIn.area(BreachEndpoints::class.java).monitoredHashesOf(deviceIdManager.deviceId))
    }
}
