package start

import android.app.Application
import android.app.Instrumentation
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * The device's WorkManager, made before the app's Application.onCreate as Android makes it (App Startup's provider
 * runs its initializer before the app's onCreate, which enqueues work): WorkManager's test one, with the app's own
 * configuration and executors, whose scheduler runs work as the start's step work says its time has come.
 */
@Implements(Instrumentation::class)
class DeviceWorkManager : ShadowInstrumentation() {
    @RealObject
    private lateinit var real: Instrumentation

    @Implementation
    fun callApplicationOnCreate(app: Application) {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, (app as Configuration.Provider).workManagerConfiguration,
            WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS)
        reflector(InstrumentationReflector::class.java, real).callApplicationOnCreate(app)
    }

    @ForType(Instrumentation::class)
    interface InstrumentationReflector {
        @Direct
        fun callApplicationOnCreate(app: Application)
    }
}
