/*
 * Runs a multi-step 2FA setup for one service as a suspending task. execute checks that an account
 * alias exists, then suspends on a stored continuation. The work then goes on either through a
 * script started by zalneToManager or through a posted TaskEvent. Each script reports to a
 * ResolveClient, which either starts the next step through startScript or ends the flow through
 * handle2FAOperationCompleted or handleOperationError. Both of those resume the continuation and
 * clear it, which lets execute return. cancelToken holds the token that execute or onResumed got
 * back, so onPaused can hand it back to zalneToManager.
 */
package app.resolve2

import android.content.Context
import android.widget.Toast
import app.accounts.AccountDataStore
import app.analytics2.AnalyticsTracker
import app.di3.ServiceManager
import app.di4.ServiceCallbacks
import app.event.EventsObservable
import app.events2.PlainEvent
import app.events2.ServiceConfigEvent
import app.events2.ServiceEnabledEvent
import app.events2.ServiceTypeEvent
import app.events2.TaskEvent
import app.github.GithubOperation
import app.googledrive.GoogleDriveClient
import app.zalneto.manager.ZalneToManager
import app.report.ReportRepository
import app.resolution.ResolveTask
import app.service.ServiceController
import app.webview.WebViewWrapper
import com.dorlalin.R
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.script.CancelToken
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class Github2FAResolveTask  constructor(
    context: Context,
    recommendationType: RecommendationType,
    private val resolveTrigger: ResolveTrigger,
    serviceType: ServiceType,

    val settings: WebViewWrapper?,
    private val label: String?
) : ResolveTask(context, serviceType, recommendationType) {

    /**
     * Starts each step's script through resolveRecommendation, and on pause receives the stored
     * token.
     */
    @Inject
    lateinit var zalneToManager: ZalneToManager

    @Inject
    lateinit var serviceManager: ServiceManager

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    /**
     * ResolveClient uses this to store, normalize and import the 2FA key and recovery codes.
     */
    @Inject
    lateinit var twoFAManager: AccountDataStore


    @Inject
    lateinit var userDataManager: ServiceController

    @Inject
    lateinit var googleDriveRepository: GoogleDriveClient

    @Inject
    lateinit var reportRepository: ReportRepository

    /**
     * Non-null only while execute is suspended; both end handlers resume it and then null it, so a
     * second call to either handler does not resume it again.
     */
    private var continuation: Continuation<Unit>? = null

    private var cancelToken: CancelToken? = null

    /**
     * Params from the READ_2FA_KEY step, kept so the later ENABLE_2FA step can read the key and
     * recoveryCodes from them.
     */
    var jsResult: JSONObject? = null

    init {
        // Registers this task with the shared ServiceCallbacks instance as soon as it is
        // constructed.
        ServiceCallbacks.ServiceCallbacksHolder.INSTANCE.onErrorResponse(this)
    }

    override fun onPaused() {
        // Does nothing until a script has started, because cancelToken is still null before then.
        cancelToken?.let { zalneToManager.launchTokenScript(it) }
    }

    override suspend fun execute() {
        publishProgress(5)

        val accountType = AccountType.PERSONAL
        // PERSONAL goes to getPreferredAccountType, and the type it returns selects which alias is
        // read.
        val userId = userDataManager.getAccountAlias(
            serviceType,
            serviceManager.getPreferredAccountType(serviceType, accountType)
        )
        // A null or empty alias ends the task here; continuation is still null, so the error path
        // only shows the toast and fails.
        if (userId.isNullOrEmpty()) {
            handleOperationError(
                serviceType = serviceType,
                errorMessage = context.getString(R.string.two_fa_userid_error_message,
                    serviceType.type)
            )
            return
        }

        val isDriveSignedIn = googleDriveRepository.isSignedIn()

        // Suspends until the 2FA flow completes or fails
        suspendCoroutine<Unit> {
            // Stored before any script starts, so a callback that arrives right away can already
            // resume execute.
            this.continuation = it

            if (isDriveSignedIn) {
                cancelToken = startScript(recommendationType, settings)
            } else {
                // Without Drive sign-in no script starts; the task stays suspended until a handler
                // such as onPrepare or onResumed moves it on, and a null label is posted as an
                // empty source.
                EventsObservable.post(TaskEvent(
                    task = this,
                    analyticSource = label ?: ""
                ))
            }
        }

    }

    /**
     * Used by ResolveClient with 2000 ms and a shown WebView, or 0 ms and a hidden one.
     */
    fun scheduleDelayedCheck(delayTime: Long, showWebView: Boolean) {
                EventsObservable.post(
                    ServiceConfigEvent(
                        serviceType,
                        showWebView,
                        delayTime,
                        label
                    )
                )

    }

    suspend fun handle2FAOperationCompleted(recommendationType: RecommendationType, flow: String) {
        analyticsManager.trackRecommendation(
            serviceType = serviceType,
            recommendationType = recommendationType,
            resolveTrigger = resolveTrigger,
            flow = flow,
            source = label
        )
        publishProgress(100)
        // Waits 500 ms after showing 100% progress before posting the three events and resuming
        // execute.
        delay(500)
        EventsObservable.post(ServiceEnabledEvent(serviceType = serviceType))
        EventsObservable.post(ServiceTypeEvent(serviceType = serviceType))
        EventsObservable.post(PlainEvent())
        continuation?.resume(Unit)
        continuation = null
    }

    suspend fun handleOperationError(serviceType: ServiceType, errorMessage: String?) {
        withContext(Dispatchers.Main) {
            // A null message falls back to the generic JS error string for this service.
            Toast.makeText(context, errorMessage ?: context.getString(
                R.string.two_fa_js_error_toast_message,
                serviceType.type), Toast.LENGTH_SHORT).show()

        }
        // Moves the task's own recommendationType to the ENABLE_2FA step before failing, so a
        // later startScript with it, as in onResumed, targets that step.
        recommendationType.resolveOperation = GithubOperation.ENABLE_2FA
        fail(errorMessage)
        continuation?.resume(Unit)
        continuation = null
    }

    override fun onPrepare() {
        scope.launch {
            // Reports the sign-in failure through the same path, which resumes execute if it is
            // suspended.
            handleOperationError(serviceType, "Google Drive Sign-In Failed")
        }
    }

    fun startScript(recommendationType: RecommendationType, settings: WebViewWrapper?): CancelToken {
        // A new ResolveClient per run sends this script's results back to this task.
        val client = ResolveClient(this)
        val token = zalneToManager.resolveRecommendation(
            serviceType = recommendationType.resolveOperation.serviceType,
            recommendationType = recommendationType,
            callback = client,
            resolveTrigger = ResolveTrigger.APP,
            webViewWrapper = settings

        )
        return token
    }

    override fun onResumed() {
        // Restarts a script with the task's current recommendationType and replaces the stored
        // token.
        cancelToken = startScript(recommendationType, settings)
    }
}
