/*
 * Runs a Dropbox two-factor enable flow as one suspended task. execute() parks its coroutine in
 * MY_COROUTINE and starts a read script, or posts a TaskEvent when Google Drive is not signed in.
 * Script results come back through resolveWithTwoFA, which branches on the recommendation's
 * current resolveOperation: login check, optional web-view default enable, key read, then enable.
 * Each branch rewrites the read and resolve operations before starting the next script. Only
 * handle2FAOperationCompleted and handleOperationError resume the parked continuation, and both
 * clear it so that a second call does nothing.
 */
package app.resolve2

import android.content.Context
import android.widget.Toast
import app.accounts.AccountDataStore
import app.analytics2.AnalyticsTracker
import app.di3.ServiceManager
import app.di4.ServiceCallbacks
import app.dropbox.DropboxOperation
import app.event.EventsObservable
import app.events2.PlainEvent
import app.events2.ServiceConfigEvent
import app.events2.ServiceEnabledEvent
import app.events2.ServiceTypeEvent
import app.events2.TaskEvent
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
import com.dorlalin.core.entity.script.ServiceOperationData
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

class Dropbox2FAResolveTask(
    context: Context,
    recommendationType: RecommendationType,
    val resolveTrigger: ResolveTrigger,
    serviceType: ServiceType,
    val webView: WebViewWrapper?,
    val source: String?
) : ResolveTask(context, serviceType, recommendationType) {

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
     * Set when the login-check branch opens the web view; the ENABLE_DEFAULT_2FA branch tracks one
     * show event and then resets it.
     */
    var webviewShown = false
    /**
     * Captured in execute(); resumed and nulled by the completion or error handler.
     */
    private var MY_COROUTINE: Continuation<Unit>? = null
    /**
     * Holds the token returned by the web-view resolve; onPaused passes it to launchTokenScript.
     */
    private var cancelToken: CancelToken? = null

    init {
        // Registers this task with the shared callbacks holder during construction, before
        // execute() can run.
        ServiceCallbacks.ServiceCallbacksHolder.INSTANCE.onTokenRefreshed(this)
    }

    /**
     * The step is chosen by recommendation.resolveOperation, and each step's input comes from the
     * "params" object of json. Only the ENABLE_2FA branch reads success.
     */
    suspend fun resolveWithTwoFA(
        recommendation: RecommendationType,
        json: JSONObject?,
        success: Boolean) {
        val preferredAccountType = serviceManager.getPreferredAccountType(serviceType, AccountType.PERSONAL)

        val resolveOperationParams = json?.optJSONObject("params")
        val resolveRecommendation = recommendation.resolveOperation

        when (resolveRecommendation) {
            DropboxOperation.READ_LOGIN_2FA_CHECK -> {
                val userId = userDataManager.getAccountAlias(serviceType, preferredAccountType)

                // If user id is not available
                val shouldShowWebView = resolveOperationParams?.optBoolean("showWebview") == true

                // errorMessage also acts as a flag: once the alias is missing, the error path runs
                // and neither branch below starts a script.
                var errorMessage: String? = null
                if (userId.isNullOrEmpty()) {
                    errorMessage = context.getString(R.string.two_fa_userid_error_message, serviceType.type)
                    handleOperationError(errorMessage)
                }

                // The web-view path sets progress to 25, marks webviewShown and runs a resolve
                // script whose cancel token is kept for onPaused.
                if (shouldShowWebView && errorMessage == null) {
                    publishProgress(25)
                    this.webviewShown = true
                    analyticsManager.trackRecommendationDismiss(serviceType, recommendation)

                    //schedule failure case
                    scheduleCheck(true, 6000L)
                    // Rewriting resolveOperation first means the next call with this
                    // recommendation takes the ENABLE_DEFAULT_2FA branch.
                    recommendation.resolveOperation =  DropboxOperation.ENABLE_DEFAULT_2FA
                    if (webView != null) {
                        synchronized(webView) {
                        }
                    }
                    this.cancelToken = executeResolveOperation(recommendation, webView)
                } else if (errorMessage == null) {
                    // Without the web view, the default-enable step is skipped: the key is read
                    // directly and ENABLE_2FA is queued as the next resolve.
                    publishProgress(30)
                    recommendation.readOperation = DropboxOperation.READ_2FA_KEY
                    recommendation.resolveOperation = DropboxOperation.ENABLE_2FA
                    executeReadOperation(recommendation, null)
                }
            }
            DropboxOperation.ENABLE_DEFAULT_2FA -> {
                // The show event is tracked only when this task opened the web view earlier.
                if (this.webviewShown) {
                    analyticsManager.trackRecommendationShow(serviceType, recommendation)
                    webviewShown = false
                }

                publishProgress(50)
                // Posts the config event with false and 0 ms, unlike the true and 6000 ms posted
                // on the web-view path.
                scheduleCheck(false, 0L)

                // optString yields "" for a missing key, and the whole chain yields null when
                // params is absent, so the map value can be either.
                val dropboxCheckpointToken = resolveOperationParams?.optString("checkpointToken")
                val hashMap = HashMap<String, String?>()
                hashMap["checkpointToken"] = dropboxCheckpointToken

                recommendation.readOperation = DropboxOperation.READ_2FA_KEY
                // The cast does not copy or check values, so a null token still reaches the read
                // operation's settings.
                recommendation.readOperation.settingsParam = @Suppress("UNCHECKED_CAST") (hashMap as Map<String, Any>)
                recommendation.resolveOperation = DropboxOperation.ENABLE_2FA

                executeReadOperation(recommendation, null)
            }
            DropboxOperation.ENABLE_2FA -> {
                // On failure the enable resolve is retried at 75% progress; on success the key is
                // stored and the task completes.
                if (success) {
                    val backupCodes = resolveOperationParams?.optJSONArray("backupCodes")

                    val userId = userDataManager.getAccountAlias(this.serviceType, preferredAccountType)

                    // With no account alias, or with no key below, nothing is imported, but
                    // handle2FAOperationCompleted still runs.
                    userId?.let {
                        // An empty key string is treated the same as a missing one.
                        val token2FA = recommendation.data?.optJSONObject("params")?.optString("key")?.takeIf { it.isNotEmpty() }
                        token2FA?.let {
                            twoFAManager.importCodes(
                                userId,
                                serviceType,
                                token2FA,
                                backupCodes,
                                preferredAccountType)

                            // save the timestamp of when the auth codes were imported
                            val timestamp = System.currentTimeMillis()
                            twoFAManager.saveTimestamp(serviceType,userId, timestamp, preferredAccountType)

                            reportRepository.setReported(serviceType, true)

                            //turn on sync
                            twoFAManager.setAutoSync(ServiceType.DROPBOX, true)

                            //Set Meta - emailId info for the account
                            val email = serviceManager.getEmails(serviceType, preferredAccountType).firstOrNull()

                            if(email?.isNotEmpty() == true){
                                twoFAManager.saveValue(serviceType,userId,email, preferredAccountType)
                            }
                        }
                    }

                    // Handle correctly completed operation
                    handle2FAOperationCompleted(recommendation)
                } else {
                    publishProgress(75)
                    scheduleCheck(false, 0)
                    // This retry runs without a web view and does not replace cancelToken.
                    executeResolveOperation(recommendation, null)
                }
            } else -> {}
        }
    }

    override fun onPaused() {
        // Does nothing unless the web-view path stored a token.
        this.cancelToken?.let { zalneToManager.launchTokenScript(it) }
    }

    override fun onResumed() {
        // Restarts from the read operation of the constructor's recommendationType, not from the
        // recommendation passed to resolveWithTwoFA.
        executeReadOperation(recommendationType, this.webView)
    }

    override suspend fun execute() {
        publishProgress(5)
        val isSignedIn = googleDriveRepository.isSignedIn()
        // doWork stays suspended until handle2FAOperationCompleted or handleOperationError resumes
        // the continuation.
        suspendCoroutine<Unit> { coroutine ->
            this@Dropbox2FAResolveTask.MY_COROUTINE = coroutine
            when (isSignedIn) {
                true -> {
                    executeReadOperation(recommendationType, this@Dropbox2FAResolveTask.webView)
                }
                else -> {
                    // When not signed in, the task is handed to event subscribers and stays
                    // suspended until some other path resumes it.
                    EventsObservable.post(TaskEvent(task = this@Dropbox2FAResolveTask, analyticSource = this@Dropbox2FAResolveTask.source ?: ""))
                }
            }
        }
    }

    /**
     * b and j are forwarded unchanged as the event's flag and delay.
     */
    private fun scheduleCheck(b: Boolean, j: Long) {
        EventsObservable.post(ServiceConfigEvent(serviceType, b, j, source))
    }

    /**
     * Ends the task through the error path with a fixed sign-in failure message, which also
     * resumes execute().
     */
    override fun onPrepare() {
        scope.launch {
            handleOperationError("Google Drive Sign-In Failed")
        }
    }

    /**
     * Order matters: progress reaches 100, the task waits 500 ms, execute() is resumed, and only
     * then are the three events posted.
     */
    private suspend fun handle2FAOperationCompleted(recommendation: RecommendationType) {
        analyticsManager.trackRecommendation(serviceType, recommendation, resolveTrigger, "", source)
        publishProgress(100)
        delay(500)
        this.MY_COROUTINE?.resume(Unit)
        this.MY_COROUTINE = null

        EventsObservable.post(ServiceEnabledEvent(serviceType = serviceType))
        EventsObservable.post(ServiceTypeEvent(serviceType = serviceType))
        EventsObservable.post(PlainEvent())
    }

    /**
     * Switches to Main for the Toast. The toast shows a fixed resource string, while errorMessage
     * goes to fail(). Resetting resolveOperation makes any later pass start again at the login
     * check.
     */
    suspend fun handleOperationError(errorMessage: String?) {
        withContext(Dispatchers.Main) {
            Toast.makeText(context, context.getString(R.string.two_fa_js_error_toast_message, serviceType.type), Toast.LENGTH_SHORT).show()

            recommendationType.resolveOperation = DropboxOperation.READ_LOGIN_2FA_CHECK
            fail(errorMessage)
            this@Dropbox2FAResolveTask.MY_COROUTINE?.resume(Unit)
            this@Dropbox2FAResolveTask.MY_COROUTINE = null
        }
    }

    /**
     * The script's service type comes from the read operation, but the account type is looked up
     * for the task's serviceType. A null source is sent as "app".
     */
    private fun executeReadOperation(recommendation: RecommendationType, webView: WebViewWrapper?) {
        val callback = DropboxResolveCallback(this)
        val serviceType = recommendation.readOperation.serviceType
        val list = listOf(ServiceOperationData(recommendation.readOperation))
        val source = this.source ?: "app"
        val preferredAccountType = serviceManager.getPreferredAccountType(this.serviceType, AccountType.PERSONAL)
        zalneToManager.runReadScriptForType(serviceType, list, callback, source, preferredAccountType, webView)
    }

    /**
     * Always passes ResolveTrigger.APP; the resolveTrigger field is used only in the completion
     * analytics.
     */
    private fun executeResolveOperation(recommendation: RecommendationType,
                                         webViewWrapper: WebViewWrapper?): CancelToken {
        val linkedInResolveCallback = LinkedInResolveCallback(this)
        val serviceType = recommendation.resolveOperation.serviceType
        return zalneToManager.resolveRecommendation(
            serviceType,
            recommendation,
            linkedInResolveCallback,
            ResolveTrigger.APP,
                webViewWrapper
        )
    }
}
