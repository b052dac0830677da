package rollout

import android.content.Context
import app.di.AppComponentImpl
import app.injection.FlaggerImpl
import com.dorlalin.App
import kotlinx.coroutines.yield

/**
 * Syncs the feature rollout JSON into the flagger's preferences. App Startup runs before
 * Application.onCreate, so the first yield lets onCreate set up the injector before it is read.
 */
suspend fun RolloutInitCoroutine(context: Context) {
    yield()
    val component = App.AppHelpers.getInjector() as AppComponentImpl
    (component.consentStore.get() as? FlaggerImpl)?.sync()
}
