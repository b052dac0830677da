/*
 * Runs the resolve flow for a Slack 2FA recommendation as a ResolveTask. execute checks for an
 * account alias, then suspends on a stored continuation. If the Google Drive client is signed in,
 * it starts the resolve script; otherwise it posts a TaskEvent for this task. The flow continues
 * when handle2FAOperationCompleted (after tracking, full progress and events) or
 * handleOperationError (after a toast and fail) resumes that continuation. onResumed restarts the
 * script and keeps its cancel token, which onPaused hands to launchTokenScript.
 */
package app.resolve2

import android.content.Context
import android.widget.Toast
import app.accounts.AccountDataStore
import app.analytics2.AnalyticsTracker
import app.di3.ServiceManager
import app.event.EventsObservable
import app.events2.PlainEvent
import app.events2.ServiceConfigEvent
import app.events2.ServiceEnabledEvent
import app.events2.ServiceTypeEvent
import app.events2.TaskEvent
import app.googledrive.GoogleDriveClient
import app.di4.ServiceCallbacks
import app.zalneto.manager.ZalneToManager
import app.report.ReportRepository
import app.resolution.ResolveTask
import app.service.ServiceController
import app.slack.SlackOperation
import app.webview.WebViewWrapper
import com.dorlalin.R
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.script.CancelToken
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Handles resolution of Slack 2FA settings.
 */
class Slack2FAResolveTask(
    context: Context,
    recommendationType: RecommendationType,
    private val resolveTrigger: ResolveTrigger,
    serviceType: ServiceType,
    val resolveCallback: WebViewWrapper?,
    private val accountHint: String?,
) : ResolveTask(context, serviceType, recommendationType) {

    /**
     * These lateinit fields are read by execute and the callbacks, so reading one before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var zalneToManager: ZalneToManager
    @Inject
    lateinit var serviceManager: ServiceManager
    @Inject
    lateinit var analyticsManager: AnalyticsTracker
    @Inject
    lateinit var twoFAManager: AccountDataStore
    @Inject
    lateinit var userDataManager: ServiceController
    @Inject
    lateinit var googleDriveRepository: GoogleDriveClient
    @Inject
    lateinit var reportRepository: ReportRepository
    /**
     * Holds the continuation of the suspended execute call; both completion paths resume it once
     * and then clear it, so a later call finds null and resumes nothing.
     */
    private var pendingContinuation: Continuation<Unit>? = null
    /**
     * Stays null until onResumed or the signed-in branch of execute starts a script.
     */
    private var cancelToken: CancelToken? = null
    var extraData: JSONObject? = null

    init {
        // Runs during construction, so this task is passed to onDataChanged before any injected
        // field can have been set.
        ServiceCallbacks.ServiceCallbacksHolder.INSTANCE.onDataChanged(this)
    }

    override fun onPrepare() {
        scope.launch {
            // Reports a failure with a fixed message; if execute is already suspended, this also
            // resumes it.
            handleOperationError(serviceType, "Google Drive Sign-In Failed")
        }
    }

    override fun onPaused() {
        cancelToken?.let {
            // Only runs when a script has been started and its token kept.
            zalneToManager.launchTokenScript(it)
        }
    }

    override fun onResumed() {
        // Replaces any earlier token without touching it.
        cancelToken = runResolveScript(this.recommendationType, resolveCallback)
    }

    override suspend fun execute() {
        // Progress starts at 5 here and is set to 100 only by handle2FAOperationCompleted.
        publishProgress(5)
        val preferredAccountType = serviceManager.getPreferredAccountType(serviceType, AccountType.PERSONAL)
        val accountAlias = userDataManager.getAccountAlias(serviceType, preferredAccountType)
        // No account alias is set for this service
        if (accountAlias.isNullOrEmpty()) {
            // pendingContinuation is still null at this point, so the error path only shows the
            // toast and calls fail before execute returns.
            handleOperationError(serviceType, context.getString(R.string.two_fa_userid_error_message, serviceType.type))
            return
        }
        if (googleDriveRepository.isSignedIn()) {
            // execute stays suspended until one of the two handlers resumes pendingContinuation;
            // if neither is called, it never returns.
            suspendCoroutine<Unit> { continuation ->
                pendingContinuation = continuation
                cancelToken = runResolveScript(this.recommendationType, resolveCallback)
            }
        } else {
            suspendCoroutine<Unit> { continuation ->
                // Stored so the task can be resumed once the operation finishes
                pendingContinuation = continuation
                // A null accountHint is sent as an empty analytic source.
                EventsObservable.post(TaskEvent(task = this@Slack2FAResolveTask, analyticSource = accountHint ?: ""))
            }
        }
    }

    fun scheduleResolveEvent(delay: Long, enabled: Boolean) {
        // Only posts the event with the given delay and flag; no timing is done in this class.
        EventsObservable.post(ServiceConfigEvent(serviceType, enabled, delay, accountHint))
    }

    suspend fun handle2FAOperationCompleted(type: RecommendationType, enabledString: String) {
        analyticsManager.trackRecommendation(
            serviceType,
            type,
            resolveTrigger,
            enabledString,
            accountHint
        )
        publishProgress(100)
        // Waits 500 ms after reporting 100 percent before the three events are posted and execute
        // is resumed.
        delay(500)
        EventsObservable.post(ServiceEnabledEvent(serviceType))
        EventsObservable.post(ServiceTypeEvent(serviceType))
        EventsObservable.post(PlainEvent())
        // Clearing right after resuming matters, since resuming the same continuation a second
        // time throws IllegalStateException.
        pendingContinuation?.resume(Unit)
        pendingContinuation = null
    }

    suspend fun handleOperationError(serviceType: ServiceType, errorMessage: String?) {
        withContext(Dispatchers.Main) {
            // The toast runs on the main dispatcher; a null message falls back to the generic
            // string that names the service type.
            Toast.makeText(context, errorMessage ?: context.getString(R.string.two_fa_js_error_toast_message, serviceType.type), Toast.LENGTH_SHORT).show()
        }
        // This also changes which service type a later runResolveScript call uses, because that
        // call reads recommendationType.resolveOperation.serviceType.
        recommendationType.resolveOperation = SlackOperation.ENABLE_2FA
        fail(errorMessage)
        pendingContinuation?.resume(Unit)
        pendingContinuation = null
    }

    // Starts the resolve script for the given recommendation
    fun runResolveScript(
        recommendationType: RecommendationType,
        resolveCallback: WebViewWrapper?
    ): CancelToken {
        // The trigger is always APP here, not the task's resolveTrigger, and the listener wraps
        // this task so its results come back to it.
        return zalneToManager.resolveRecommendation(
            recommendationType.resolveOperation.serviceType,
            recommendationType,
            Slack2FAResolveListener(this@Slack2FAResolveTask),
            ResolveTrigger.APP,
            resolveCallback
        )
    }

    companion object {
        const val RESUME_INDEX = 0
        /**
         * Each call gets a new random UUID as its id. Data starts as null and dataCount is always
         * 1.
         */
        fun createSlackModel(
            showOperation: SlackOperation,
            resolveOperation: SlackOperation,
            extraData: Map<String, Any>
        ): TwoFARecommendationModel {
            // showOperation becomes readOperation and the extraData map becomes settingParam.
            return TwoFARecommendationModel(
                UUID.randomUUID().toString(),
                settingName = SettingName.SLACK_2FA,
                readOperation = showOperation,
                resolveOperation = resolveOperation,
                data = null,
                settingParam = extraData,
                dataCount = 1
            )
        }
    }
}
