package app.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics.SharedPreferencesDeviceIdRepository
import app.remote.api.JalreNexService
import com.dorlalin.core.entity.breach.BreachTypes
import com.dorlalin.core.entity.breach.BreachesList
import com.dorlalin.logic.breaches.JalreNexTypeMoshiAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/**
 * The breach lookup service, as the app's ServiceProvider builds it against its own host,
 * reaches the backend stand-in, and its answer reads back through the app's breach adapters.
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class BreachLookupTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val preferences = context.getSharedPreferences("token_prefs", Context.MODE_PRIVATE)
    private val service = run {
        BackendStandIn.start()
        val deviceIdManager = SharedPreferencesDeviceIdRepository(preferences, context)
        ServiceProvider(NetworkModule, { deviceIdManager }, { preferences }, 0).get() as JalreNexService
    }
    private val adapter = Moshi.Builder().add(JalreNexTypeMoshiAdapter()).build().adapter(BreachesList::class.java)

    @Test
    fun anEmailWithLeaksGetsItsBreachesAndOneWithoutGetsNone() = runBlocking {
        val leaked = service.getJalreNexExposures("leaked.user@example.com")
        val clean = service.getJalreNexExposures("clean.user@example.com")

        val breaches = adapter.fromJson(leaked.body()!!)!!.breaches
        assertEquals(listOf("Example Forum", "Example Shop"), breaches.map { it.title })
        assertTrue(BreachTypes.PASSWORD in breaches[0].userBreachDataTypes)
        assertEquals(emptyList<Any>(), adapter.fromJson(clean.body()!!)!!.breaches)
    }
}
