/*
 * Runs LinkedIn two-factor setup as a task that suspends in execute until a script callback ends
 * it. execute checks Google Drive sign-in, then either starts the read script or posts a TaskEvent
 * for sign-in. Script results return through handleLoginResolve, which moves the recommendation
 * from READ_LOGIN_2FA_CHECK to ENABLE_2FA by rewriting its operations and starting another script.
 * Only handle2FAOperationCompleted and handleOperationError end the task, each resuming the stored
 * continuation once and clearing it.
 */
package app.resolve2

import android.content.Context
import android.widget.Toast
import app.accounts.AccountDataStore
import app.analytics2.AnalyticsTracker
import app.di4.ServiceCallbacks
import app.di3.ServiceManager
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
import com.dorlalin.logic.service.linkedin.LinkedInOperation
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

/**
 * resolveTrigger and sourceOfTrigger feed analytics, events and the script source; webView, which
 * may be null, is passed to the startScript calls made in onResumed, execute and the check step.
 */
class LinkedIn2FAResolveTask(
    context: Context,
    recommendationType: RecommendationType,
    private val resolveTrigger: ResolveTrigger,
    serviceType: ServiceType,
    private val webView: WebViewWrapper?,
    private val sourceOfTrigger: String?,
) : ResolveTask(context, serviceType, recommendationType) {

    /**
     * Token of the last script started by onResumed or the check step; it stays null until one of
     * those runs, since execute does not keep the token its startScript returns.
     */
    private var cancelToken: CancelToken? = null

    /**
     * Set in execute and cleared right after each resume, so a second finishing call does not
     * resume it again; a Continuation resumed twice throws.
     */
    private var continuation: Continuation<Unit>? = null

    init {
        // Registers this task with the shared ServiceCallbacks holder as soon as it is built.
        ServiceCallbacks.ServiceCallbacksHolder.INSTANCE.onLoadFailed(this)
    }
    override fun onPaused() {

        // launchTokenScript is called only when a token is held; with no stored script nothing
        // happens.
        cancelToken.let {
            cancelToken?.let { zalneToManager.launchTokenScript(it) }
        }
    }

    override fun onResumed() {
        // Reruns the script with the current recommendationType, so after the check step it
        // repeats the key read, and replaces the stored token.
        cancelToken = startScript(recommendationType, webView)
    }

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    @Inject
    lateinit var userDataManager: ServiceController

    @Inject
    lateinit var zalneToManager: ZalneToManager

    @Inject
    lateinit var serviceManager: ServiceManager

    @Inject lateinit var twoFAManager: AccountDataStore

    @Inject
    lateinit var googleDriveRepository: GoogleDriveClient

    @Inject
    lateinit var reportRepository: ReportRepository

    override suspend fun execute() {


        // Progress goes 5 here, then 25 or 30 at the check, 75 before enabling and 100 at
        // completion.
        publishProgress(5)
        val isSignedIn = googleDriveRepository.isSignedIn()

        // Suspend until one of the script callbacks resumes the task
        suspendCoroutine { cont: Continuation<Unit> ->
            this.continuation = cont // Store it to resume later
            // The continuation is stored before either branch runs, so a callback from the script
            // or the sign-in flow finds it set.
            if (isSignedIn) {
                startScript(recommendationType, webView)
            } else {
                // Logic for signing in
                EventsObservable.post(TaskEvent(task = this, analyticSource = sourceOfTrigger ?: ""))
            }
        }


    }

    /**
     * Called with each script result; the branch follows the passed recommendationType's
     * resolveOperation, so one method handles both steps in turn, and any other operation leaves
     * execute suspended.
     */
    suspend fun handleLoginResolve(
        serviceType: ServiceType,
        recommendationType: RecommendationType,
        data: JSONObject?,
        shouldSaveCodes: Boolean,
    ) {
        // Account type is looked up for the task's own serviceType with PERSONAL as default, while
        // the aliases below use the serviceType argument.
        val accountType =
            serviceManager.getPreferredAccountType(this.serviceType, AccountType.PERSONAL)
        // params is null when data is null or has no "params" object, and every later read through
        // it then gives null or false.
        val params = data?.optJSONObject("params")
        when (recommendationType.resolveOperation) {
            LinkedInOperation.READ_LOGIN_2FA_CHECK -> {
                val userId = userDataManager.getAccountAlias(serviceType, accountType)
                if (userId.isNullOrEmpty()) {
                    // Handle error in case the user id is not found
                    val error = context.getString(
                        R.string.two_fa_userid_error_message,
                        serviceType.type
                    )
                    // A null or empty alias ends the task as failed.
                    handleOperationError(serviceType, error)
                } else {
                    // Flag telling whether the webview should be shown
                    if (params?.optBoolean("showWebview") == true) {
                        publishProgress(25)
                        // Webview path: the dismiss is tracked and a ServiceConfigEvent with
                        // enabled true and 2000 ms is posted before the key read starts.
                        analyticsManager.trackRecommendationDismiss(serviceType, recommendationType)
                        val event = ServiceConfigEvent(
                            serviceType = this.serviceType,
                            enabled = true,
                            durationMillis = 2000,
                            note = sourceOfTrigger
                        )
                        EventsObservable.post(event)
                    } else {
                        publishProgress(30)
                    }
                    // now we try running another read script to fetch the token
                    recommendationType.readOperation = LinkedInOperation.READ_2FA_KEY
                    // These writes change the passed object, so when its script reports back this
                    // method takes the ENABLE_2FA branch instead of repeating the check.
                    recommendationType.resolveOperation = LinkedInOperation.ENABLE_2FA
                    cancelToken = startScript(recommendationType, webView)
                }
            }

            LinkedInOperation.ENABLE_2FA -> {
                when (shouldSaveCodes) {
                    true -> {
                        // backupCodes comes from the callback params, may be null, and is passed
                        // to importCodes unchanged.
                        val backupCodes = params?.optJSONArray("backupCodes")
                        val id = userDataManager.getAccountAlias(serviceType, accountType)
                        if(id != null) {
                            // The key comes from the recommendation's stored data, not from the
                            // callback params. optString gives an empty string rather than null
                            // for a missing name, so an empty key counts as missing.
                            val key = recommendationType.data?.optJSONObject("params")?.optString("key")
                            if(!key.isNullOrEmpty()) {
                                twoFAManager.importCodes(id, serviceType, key, backupCodes, accountType)
                                twoFAManager.saveTimestamp(serviceType, id, System.currentTimeMillis(), accountType)
                                reportRepository.setReported(serviceType, true)
                                // Auto-sync is set for ServiceType.LINKEDIN itself, not for the
                                // serviceType argument.
                                twoFAManager.setAutoSync(ServiceType.LINKEDIN, true)
                                // Only the account's first email is saved, and only when
                                // non-empty.
                                val email = serviceManager.getEmails(serviceType, accountType).firstOrNull()
                                if (!email.isNullOrEmpty())
                                    twoFAManager.saveValue(serviceType, id, email, accountType)
                            }
                        }
                        // Completion runs whether or not an id and key were found, so a missing
                        // key still finishes the task as done.
                        handle2FAOperationCompleted(recommendationType)
                    }

                    false -> {
                        // just need to run the enable script if false
                        publishProgress(75)
                        // Posts enabled false with zero duration, then runs the enable step; its
                        // result returns through LinkedIn2FAResolveClient rather than
                        // ResolveCallbackListener, with trigger APP and no webview.
                        val event = ServiceConfigEvent(
                            serviceType = this.serviceType,
                            enabled = false,
                            durationMillis = 0,
                            note = sourceOfTrigger
                        )
                        EventsObservable.post(event)
                        zalneToManager.resolveRecommendation(
                            serviceType = recommendationType.resolveOperation.serviceType,
                            recommendationType = recommendationType,
                            callback = LinkedIn2FAResolveClient(this),
                            resolveTrigger = ResolveTrigger.APP,
                            webViewWrapper = null
                        )
                    }
                }
            }

            else -> {
                // Not our operation, do nothing
            }
        }
    }

    suspend fun handle2FAOperationCompleted(recommendationType: RecommendationType) {
        analyticsManager.trackRecommendation(serviceType, recommendationType, resolveTrigger, "", sourceOfTrigger)
        publishProgress(100)
        // Waits half a second after reaching 100 before the events are posted and execute is
        // resumed.
        delay(500)
        EventsObservable.post(ServiceEnabledEvent(serviceType))
        EventsObservable.post(ServiceTypeEvent(serviceType))
        EventsObservable.post(PlainEvent())
        // Resumes execute, which then returns.
        continuation?.resume(Unit)
        continuation = null
    }

    suspend fun handleOperationError(serviceType: ServiceType, error: String?) {
        // Show the error toast on the main thread
        withContext(Dispatchers.Main) {
            // Toast needs the main thread, hence the switch; it shows a generic message with the
            // service type, while the error string goes only to fail.
            Toast.makeText(
                context,
                context.getString(R.string.two_fa_js_error_toast_message, serviceType.type),
                Toast.LENGTH_SHORT
            ).show()
        }
        // fallback
        recommendationType.resolveOperation = LinkedInOperation.READ_LOGIN_2FA_CHECK
        // The reset above targets the task's own recommendationType field, so a later onResumed
        // starts again from the login check rather than the enable step.
        fail(error)
        continuation?.resume(Unit)
        continuation = null
    }

    fun startScript(
        recommendationType: RecommendationType,
        webView: WebViewWrapper?
    ): CancelToken {
        // Each run gets a fresh ResolveCallbackListener bound to this task, and only readOperation
        // is sent, as a one-item list.
        val resolveClient = ResolveCallbackListener(this)
        val serviceOperations = listOf(ServiceOperationData(recommendationType.readOperation))
        // Defaults to "app" when sourceOfTrigger is null, whereas execute's TaskEvent uses an
        // empty string.
        val source = sourceOfTrigger ?: "app"
        return zalneToManager.runReadScriptForType(
            serviceType,
            serviceOperations,
            resolveClient,
            source,
            serviceManager.getPreferredAccountType(serviceType, AccountType.PERSONAL),
            webView
        )
    }

    override fun onPrepare() {
        // Reports a Drive sign-in failure through the normal error path in the task's scope, which
        // also resumes execute if it is waiting.
        scope.launch { handleOperationError(serviceType, "Google Drive Sign-In Failed") }
    }
}
