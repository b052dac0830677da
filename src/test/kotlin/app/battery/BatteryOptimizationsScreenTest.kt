package app.battery

import android.content.Context
import android.provider.Settings
import com.dorlalin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns
import testsupport.AppHost

/**
 * The battery optimisation screen, opened on the app's graph (nothing in the app navigates to it): its button turns
 * auto-protect on and asks the system to exempt the app from battery optimisations.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class])
class BatteryOptimizationsScreenTest {

    @Test
    fun autoProtectTurnsOnAndAsksTheSystemToExemptTheApp() {
        AppHost.prepare()
        AppHost.onboarded()
        val host = AppHost.launchHome()
        host.navController.navigate(R.id.batteryOptimizationsFragment)
        AppHost.idle(500)

        AppHost.tap("Auto protect active")
        AppHost.idle(500)

        val request = shadowOf(AppHost.context).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.action)
        assertEquals("package:com.dorlalin", request.dataString)
        val prefs = AppHost.context.getSharedPreferences("app_prefs_v2", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("com.dorlalin.protection.is_auto_protect_on", false))
    }
}
