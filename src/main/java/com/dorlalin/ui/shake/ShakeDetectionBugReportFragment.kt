package com.dorlalin.ui.shake

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.chat.text.IntentHelper
import app.di.provider.JumboJsDownloader as JsDownloader
import app.service.ServiceController
import com.dorlalin.App
import com.dorlalin.R
import javax.inject.Inject
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fields are filled by App.appDelegate.inject in onCreate, so they must not be read before
 * onCreate runs.
 */
class ShakeDetectionBugReportFragment : Fragment() {

    @Inject
    lateinit var dependencies: JsDownloader

    private lateinit var scope: CoroutineScope
    private lateinit var navigator : ServiceController

    /** A shake: the acceleration passes SHAKE_THRESHOLD g; one bug report a second at most. */
    private var lastShakeTime = 0L
    private val shakeListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            val (x, y, z) = event.values.map { it / SensorManager.GRAVITY_EARTH }
            val now = SystemClock.elapsedRealtime()
            if (sqrt(x * x + y * y + z * z) > SHAKE_THRESHOLD && now - lastShakeTime > 1000) {
                lastShakeTime = now
                val context = requireContext()
                // The web-client scripts are fetched again first, as before support logs are sent
                scope.launch {
                    dependencies.download()
                    sendBugReportEmail(context, dependencies.getWebClientVersion())
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
    }


    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate. Reading the lateinit dependencies before this line
        // throws UninitializedPropertyAccessException.
        App.AppHelpers.getInjector().injectShakeDetectionBugReport(this)
        scope = lifecycleScope
    }



    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        requireContext().getSystemService(SensorManager::class.java).unregisterListener(shakeListener)
    }

    override fun onResume() {
        super.onResume()
        // Listens while the app is in front; the activity adds this fragment when shake to report is on
        val sensors = requireContext().getSystemService(SensorManager::class.java)
        sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            sensors.registerListener(shakeListener, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    companion object {
        private const val SHAKE_THRESHOLD = 2.7f

        /**
         * Opens an email to support for the user to describe the bug, with the support subject and
         * the version of the web-client scripts in use.
         */
        suspend fun sendBugReportEmail(context: Context, webClientVersion: String?) = withContext(Dispatchers.Main) {
            IntentHelper.sendEmail(
                context, context.getString(R.string.jumbo_support_email_address),
                context.getString(R.string.support_email_android_subject_prefix),
                "Web client: ${webClientVersion.orEmpty()}", false
            )
        }
    }
}
