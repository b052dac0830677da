package app.injection

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics.DeviceIdManager
import app.analytics.SharedPreferencesDeviceIdRepository
import app.feature.Feature
import app.network.NetworkModule
import app.network.ServiceProvider
import app.remote.api.AndroidConfigApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import scripts.quiet
import standin.backend.BackendStandIn
import standin.backend.ConfigEndpoints
import kotlin.math.abs

/**
 * The rollout sync at start fetches android.json from the rollout host (the backend
 * stand-in), through the service the app's ServiceProvider builds, and the flagger decides by it.
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class FlaggerImplTest {

    @Test
    fun aSyncedRolloutPercentageDecidesAFeatureThatIsOffByDefault() = runBlocking {
        val config = BackendStandIn.start().area(ConfigEndpoints::class.java)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val tokenPreferences = context.getSharedPreferences("token_prefs", Context.MODE_PRIVATE)
        val deviceIdManager = SharedPreferencesDeviceIdRepository(tokenPreferences, context)
        val rolloutService = ServiceProvider(NetworkModule, { deviceIdManager }, { tokenPreferences }, 1).get() as AndroidConfigApi
        val flagger = FlaggerImpl(deviceIdManager, context.getSharedPreferences("flagger_prefs", Context.MODE_PRIVATE), context, rolloutService)
        val feature = Feature.JUMBO_RATING_DIALOG_FORCE_SHOW

        config.setRolloutPercentage(feature.rawValue, -1)
        flagger.sync()
        assertFalse(flagger.isAllowed(feature))

        config.setRolloutPercentage(feature.rawValue, 100)
        flagger.sync()
        assertTrue(flagger.isAllowed(feature))
    }

    /** A developer switch stays off with no rollout, also on the install in bucket 0 (no sample blurred addresses). */
    @Test
    fun aFeatureOffByDefaultStaysOffWithoutARollout() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val feature = Feature.INSERT_TEST_BLUR_ADDRESSES
        val deviceIds = installInBucket0(feature)
        val flagger = FlaggerImpl(deviceIds, context.getSharedPreferences("flagger_bucket_0", Context.MODE_PRIVATE), context, quiet<AndroidConfigApi>())

        assertFalse(flagger.isAllowed(feature))
    }

    /** A 0 percent rollout leaves a feature off everywhere, also on the install in bucket 0. */
    @Test
    fun aZeroPercentRolloutLeavesTheFeatureOffInBucket0() = runBlocking {
        val config = BackendStandIn.start().area(ConfigEndpoints::class.java)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val feature = Feature.JUMBO_RATING_DIALOG_FORCE_SHOW
        val deviceIds = installInBucket0(feature)
        val tokenPreferences = context.getSharedPreferences("token_prefs", Context.MODE_PRIVATE)
        val rolloutService = ServiceProvider(NetworkModule, { deviceIds }, { tokenPreferences }, 1).get() as AndroidConfigApi
        val flagger = FlaggerImpl(deviceIds, context.getSharedPreferences("flagger_zero", Context.MODE_PRIVATE), context, rolloutService)

        config.setRolloutPercentage(feature.rawValue, 0)
        flagger.sync()
        assertFalse(flagger.isAllowed(feature))
    }

    /** The device ids of an install that falls in bucket 0 for [feature]. */
    private fun installInBucket0(feature: Feature): DeviceIdManager {
        val id = generateSequence(0) { it + 1 }.map { "device-$it" }.first { abs((it + feature.rawValue).hashCode()) % 100 == 0 }
        return object : DeviceIdManager {
            override val deviceId = id
            override fun setDeviceId(deviceId: String) {}
            override fun getFirstSeenTime() = 0L
        }
    }
}
