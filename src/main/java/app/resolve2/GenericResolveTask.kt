package app.resolve2

import android.content.Context
import android.os.CountDownTimer
import app.recommendation2.RecommendationCallbacks
import app.resolution.ResolveTask
import app.webview.WebViewWrapper
import app.zalneto.manager.ZalneToManager
import app.di4.ServiceCallbacks
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.script.CancelToken
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.service.ServiceType
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Resolves a recommendation that has no service-specific task: runs its resolve script once, while
 * [StartTimerCoroutine] advances the progress every second until the script answers.
 */
class GenericResolveTask(
    context: Context,
    recommendationType: RecommendationType,
    private val resolveTrigger: ResolveTrigger,
    serviceType: ServiceType,
    private val webView: WebViewWrapper?,
    private val analyticsSource: String?,
) : ResolveTask(context, serviceType, recommendationType) {

    @Inject
    lateinit var zalneToManager: ZalneToManager

    /** Set by [StartTimerCoroutine.start]. */
    lateinit var timer: CountDownTimer

    /** Set once the task has finished, so the timer stops publishing progress. */
    @Volatile
    var cancelled: Boolean = false

    private var cancelToken: CancelToken? = null

    init {
        ServiceCallbacks.ServiceCallbacksHolder.INSTANCE.onCardsLoaded(this)
    }

    override suspend fun execute() {
        publishProgress(5)
        // CountDownTimer needs a thread with a Looper.
        withContext(Dispatchers.Main) { StartTimerCoroutine(this@GenericResolveTask).start() }
        val error = suspendCoroutine<String?> { continuation ->
            var resumed = false
            val callback = object : RecommendationCallbacks {
                override fun handleRecommendationResult(
                    serviceType: ServiceType,
                    recommendationType: RecommendationType,
                    json: JSONObject?,
                    webView: WebViewWrapper?,
                    stillWorking: Boolean
                ) {
                    synchronized(this) { if (!resumed) { resumed = true; continuation.resume(null) } }
                }

                // A setting the site changed is reported as done (the resolve listener's dismissal).
                override fun markRecommendationDone(serviceType: ServiceType, recommendationModel: RecommendationType) {
                    synchronized(this) { if (!resumed) { resumed = true; continuation.resume(null) } }
                }

                override fun reportRecommendationError(
                    errorRecommendation: RecommendationType,
                    serviceType: ServiceType,
                    message: String?
                ) {
                    synchronized(this) { if (!resumed) { resumed = true; continuation.resume(message ?: "") } }
                }
            }
            cancelToken = zalneToManager.resolveRecommendation(
                recommendationType.resolveOperation.serviceType, recommendationType, callback, resolveTrigger, webView
            )
        }
        if (error != null) fail(error) else publishProgress(100)
    }

    override fun onPaused() {
        cancelToken?.let { zalneToManager.launchTokenScript(it) }
    }

    override fun onFinished() {
        cancelled = true
        if (::timer.isInitialized) timer.cancel()
    }
}
