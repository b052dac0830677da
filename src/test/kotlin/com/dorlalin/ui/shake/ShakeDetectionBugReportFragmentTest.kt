package com.dorlalin.ui.shake

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorManager
import app.di.AppComponentImpl
import com.dorlalin.App
import com.dorlalin.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSystemClock
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns
import testsupport.AppHost
import java.time.Duration

/** With the app in front, a shake opens the bug report email to support. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class])
class ShakeDetectionBugReportFragmentTest {

    @Test
    fun aShakeOpensTheBugReportEmailToSupport() {
        AppHost.prepare()
        val context = AppHost.context
        // The device: an accelerometer and an email app
        val sensors = context.getSystemService(SensorManager::class.java)
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val mail = ComponentName("mail.example", "mail.example.Compose")
        shadowOf(context.packageManager).addActivityIfNotPresent(mail)
        shadowOf(context.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        (App.AppHelpers.getInjector() as AppComponentImpl).serviceController.get().setRootedWarningDismissed(true)
        val activity = AppHost.launch().get()
        AppHost.idle(500)
        // The device has been up a while (a shake within a second of the last one counts once)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        val app = shadowOf(context)
        while (app.nextStartedActivity != null) Unit

        fun move(g: Float) = shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
            .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
            .setValues(floatArrayOf(g * SensorManager.GRAVITY_EARTH, 0f, SensorManager.GRAVITY_EARTH)).build())
        move(0.5f)
        AppHost.idle(300)
        assertNull(app.nextStartedActivity)

        move(3f)
        AppHost.idle(1000)
        val email = app.nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto", email.data?.scheme)
        assertArrayEquals(arrayOf(context.getString(R.string.jumbo_support_email_address)), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(context.getString(R.string.support_email_android_subject_prefix), email.getStringExtra(Intent.EXTRA_SUBJECT))
        // The version of the web-client scripts the shake fetched again
        val shake = activity.supportFragmentManager.findFragmentByTag("ShakeDetectionBugReportFragment") as ShakeDetectionBugReportFragment
        assertEquals("Web client: " + shake.dependencies.getWebClientVersion(), email.getStringExtra(Intent.EXTRA_TEXT))
    }
}
