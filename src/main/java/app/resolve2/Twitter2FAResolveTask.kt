/*
 * Drives the setup of Twitter two-factor authentication as a suspendable resolve task that waits
 * on script callbacks. execute() suspends on a stored continuation and starts a read script, or
 * posts a TaskEvent when the Google Drive client is not signed in. Script results come back into
 * performResolve, which goes from the login check to an optional password step, then reading the
 * key, enabling 2FA and logging in. handle2FAOperationCompleted or handleOperationError resumes
 * that continuation and clears it. The continuation, cancel token and password flag are shared
 * across these calls, so each run must finish through one of those two methods.
 */
package app.resolve2

import android.content.Context
import app.accounts.AccountDataStore
import app.analytics2.AnalyticsTracker
import app.di3.ServiceManager
import app.di4.ServiceCallbacks
import app.event.EventsObservable
import app.events2.PlainEvent
import app.events2.ServiceEnabledEvent
import app.events2.ServiceTypeEvent
import app.events2.TaskEvent
import app.events2.TwoFAShowEnterPasswordDialogEvent
import app.feature.Feature
import app.googledrive.GoogleDriveClient
import app.injection.ConsentStore
import app.zalneto.manager.ZalneToManager
import app.login.twitter.TwitterOperation
import app.report.ReportRepository
import app.resolution.ResolveTask
import app.service.ServiceController
import app.webview.WebViewWrapper
import account.AccountManager
import com.dorlalin.R
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.script.CancelToken
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.LinkedHashMap
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Task for resolving Twitter 2-FA setup recommendation.
 */
class Twitter2FAResolveTask(
    context: Context,
    recommendationType: RecommendationType,
    private val resolveTrigger: ResolveTrigger,
    serviceType: ServiceType,
    private val callback : WebViewWrapper?,
    private val scriptName : String?,
) : ResolveTask(context, serviceType, recommendationType) {
    /**
     * Set only by the ENABLE_2FA branch of performResolve; it stays null until then, so onPaused
     * does nothing earlier in the flow.
     */
    private var cancelToken: CancelToken? = null
    /**
     * Holds the continuation that execute() suspends on. Resuming it more than once would throw,
     * so both completion paths null it right after resuming.
     */
    private var pendingContinuation: Continuation<Unit>? = null
    /**
     * All lateinit services below must be assigned before execute() or any callback runs, or
     * Kotlin throws UninitializedPropertyAccessException on first read.
     */
    lateinit var zalneToManager : ZalneToManager
    lateinit var serviceManager: ServiceManager
    lateinit var analyticsManager : AnalyticsTracker
    lateinit var twoFAManager : AccountDataStore
    lateinit var userDataManager : ServiceController
    lateinit var googleDriveRepository : GoogleDriveClient
    lateinit var accountManager : AccountManager
    lateinit var flagger : ConsentStore
    lateinit var reportRepository : ReportRepository

    init {
        // Registers this instance with the shared ServiceCallbacks holder while the object is
        // still being constructed.
        ServiceCallbacks.ServiceCallbacksHolder.INSTANCE.onPolicyChanged(this)
    }

    override fun onPaused() {
        cancelToken?.let { zalneToManager.launchTokenScript(it) }
    }

    // Whether the password step was required in the current run, so the follow-up can be tracked
    private var passwordDialogShown = false

    override suspend fun execute() {
        // Publish initial progress - starting 2FA setup
        publishProgress(5)
        
        // Read once, before suspending, and used to choose between running the script now and
        // posting a TaskEvent.
        val isEnabledShowDialog = googleDriveRepository.isSignedIn()
        
        // The coroutine stays suspended here until a completion or error handler resumes
        // pendingContinuation. The continuation is stored before any script starts, so a fast
        // callback finds it.
        suspendCoroutine<Unit> { continuation ->
            pendingContinuation = continuation
            if (isEnabledShowDialog) {
                // Executing read script to check login 2-FA status
                val operationData =
                    ServiceOperationData(TwitterOperation.READ_LOGIN_2FA_CHECK)
                executeOperation(operationData, callback)
            } else {
                // When not signed in, the event hands this task to its observers and no script
                // runs. The coroutine stays suspended until onResumed restarts the check or
                // onPrepare reports a sign-in failure.
                EventsObservable.post(
                    TaskEvent(
                        task = this,
                        analyticSource = scriptName ?: ""
                    )
                )
            }
        }
    }

    /**
     * Final step after LOGIN_2FA. It records analytics, shows 100% progress for 500 ms, posts the
     * enabled, service-type and refresh events in that order, and only then resumes execute().
     */
    private suspend fun handle2FAOperationCompleted(
        type: RecommendationType,
    ) {
        analyticsManager.trackRecommendation(
            serviceType, type, resolveTrigger, "", scriptName
        )

        // Complete task
        publishProgress(100)
        
        // Short delay so the completed progress is visible
        kotlinx.coroutines.delay(500)

        // Post service setup status
        EventsObservable.post(ServiceEnabledEvent(serviceType))
        // Refresh UI
        EventsObservable.post(ServiceTypeEvent(serviceType))
        EventsObservable.post(PlainEvent())
        
        // Resume the suspended doWork
        pendingContinuation?.resume(Unit)
        // Cleared so that a later error callback calls resume on null and does not resume the same
        // continuation twice.
        pendingContinuation = null
    }

    /**
     * Completes the task with a toast and a failure, except when a READ_2FA_KEY error is a JSON
     * object whose "type" contains "badCredentials". For example, {"type":"badCredentials"}
     * reopens the password dialog with its retry flag set to true. It then returns without
     * resuming, so the coroutine keeps waiting for a new password through onMessage.
     */
    suspend fun handleOperationError(operation: ServiceOperation?, errorMessage: String?) {
        // Check if this is a Twitter 2-FA password badCredentials error
        if (operation == TwitterOperation.READ_2FA_KEY && errorMessage != null) {
            var jo: JSONObject? = null
            try {
                // A message that is not JSON leaves jo null, which sends the error down the
                // generic toast-and-fail path.
                jo = JSONObject(errorMessage)
            } catch(e: Exception) {
            }

            // Passing null as the fallback makes a missing "type" key give null, which fails the
            // check below.
            val errorType = jo?.optString("type", null)
            if (jo != null && errorType != null && errorType.contains("badCredentials")) {
                EventsObservable.post(TwoFAShowEnterPasswordDialogEvent(serviceType, scriptName, this, true))
                return
            }
        }
        // Toast needs the main thread, so both the toast and fail(errorMessage) run in this block
        // before the continuation is resumed.
        withContext(Dispatchers.Main) {
            Toast.makeText(context, context.getString(R.string.two_fa_js_error_toast_message, serviceType.type), Toast.LENGTH_SHORT).show()
            fail(errorMessage)
        }
        pendingContinuation?.resume(Unit)
        pendingContinuation = null
    }

    override fun onPrepare() {
        scope.launch {
            // Runs through the shared error handler, so this ends the task with a toast, fails it,
            // and resumes execute().
            handleOperationError(null, "Google Drive Sign-In Failed")
        }
    }

    /**
     * Starts the flow again from the login 2FA check, using the same read path as execute().
     */
    override fun onResumed() {
        executeOperation(
            ServiceOperationData(TwitterOperation.READ_LOGIN_2FA_CHECK), callback
        )
    }

    /**
     * A password coming from the dialog goes straight to the key read.
     */
    override fun onMessage(message: String) = readKey(message)

    /**
     * Runs READ_2FA_KEY and sets progress to 45. A null message sends an empty data map, and a
     * non-null one is sent under the "password" key.
     */
    private fun readKey(message: String?) {
        publishProgress(45)
        val operation = TwitterOperation.READ_2FA_KEY
        val data = LinkedHashMap<String, String>()
        message?.let { data.put("password", it) }
        executeOperation(ServiceOperationData(operation, data), callback)
    }

    /**
     * Every read goes through TwitterReadCallback bound to this task. It uses "app" when
     * scriptName is null, and the preferred account type for the service, with PERSONAL as the
     * default.
     */
    private fun executeOperation(data: ServiceOperationData, wrapper: WebViewWrapper?) {
        val readCallback = TwitterReadCallback(this)
        zalneToManager.runReadScriptForType(
                                serviceType, listOf(data), readCallback, scriptName ?: "app",
                                serviceManager.getPreferredAccountType(
                                    serviceType,
                                    AccountType.PERSONAL
                                ), wrapper)
    }

    /**
     * Reached from script callbacks. It branches on recommendationType.resolveOperation, and
     * operations not listed below are ignored.
     */
    suspend fun performResolve(
        serviceType: ServiceType,
        recommendationType: RecommendationType,
        event: JSONObject?
    ) {
        // The account type is resolved from this task's serviceType, while the branches below use
        // the serviceType parameter.
        val type = serviceManager.getPreferredAccountType(
            this.serviceType,
            AccountType.PERSONAL
        )
        // Null when the event is null or has no "params" object, so the optional reads below fall
        // back to null or false.
        val params = event?.optJSONObject( "params" )

        when (val resolveOperation = recommendationType.resolveOperation) {
            TwitterOperation.READ_LOGIN_2FA_CHECK -> {
                // Fetches the stored account alias for the service
                val userId: String =
                    userDataManager.getAccountAlias(
                        serviceType,
                        type
                    ) ?: ""

                // Check if the user id is known
                if (userId.isEmpty()) {
                    // No user id, quit the operation
                    handleOperationError(recommendationType.resolveOperation, context.getString(R.string.two_fa_userid_error_message, serviceType.type))
                } else {
                    publishProgress(30)
                    // Decide whether to ask for the password:
                    // if the script asks for it or if the corresponding feature flag is on
                    val shouldAskForPassword = params?.optBoolean("passwordRequired") ?: false || flagger.isAllowed(Feature.FORCE_SHOW_TWITTER_2FA_PASSWORD_DIALOG)
                    val myAccount = accountManager.getAccount(serviceType)
                    val myPassword = myAccount?.password
                    // A password is needed but none is saved, or the saved one is blank, so the
                    // user is asked. The flow continues later through onMessage.
                    if (shouldAskForPassword && (myPassword == null || myPassword.isBlank())) {
                        // Show dialog for user to enter password
                        passwordDialogShown = true
                        analyticsManager.trackRecommendationDismiss(serviceType, recommendationType)
                        EventsObservable.post(TwoFAShowEnterPasswordDialogEvent(this.serviceType, scriptName, this, false))
                    } else if (shouldAskForPassword && myPassword != null && !myPassword.isBlank()) {
                        // Password is required but already saved, use it instead of asking user
                        passwordDialogShown = true
                        analyticsManager.trackRecommendationDismiss(serviceType, recommendationType)
                        // Sends the saved password through the same path a dialog entry would
                        // take. passwordDialogShown is still set, so ENABLE_2FA tracks it.
                        onMessage(myPassword)
                    } else {
                        passwordDialogShown = false
                        // No password is needed, so the key is read with an empty data map.
                        readKey(null)
                    }
                }
            }

            TwitterOperation.ENABLE_2FA -> {
                publishProgress(50)
                
                // If the password step was required, track it now that the flow continues
                if (passwordDialogShown) {
                    // Tracked only once per run, because the flag is reset right after.
                    analyticsManager.trackRecommendationShow(serviceType, recommendationType)
                    passwordDialogShown = false
                }

                val resolveCallback = TwitterResolveCallback(this)
                // Waits for any thread currently holding the wrapper's lock
                callback?.let { synchronized(it) {} }
                // The returned token is kept so onPaused can pass it back to the manager. The
                // model pairs READ_2FA_KEY as the read step with LOGIN_2FA as the resolve step,
                // and uses a fresh random id on each call.
                cancelToken = zalneToManager.resolveRecommendation(
                    ServiceType.TWITTER, TwoFARecommendationModel(
                        id = UUID.randomUUID().toString(),
                        settingName = SettingName.TWITTER_2FA,
                        readOperation = TwitterOperation.READ_2FA_KEY, resolveOperation = TwitterOperation.LOGIN_2FA,
                        data = null, dataCount = 0
                    ),
                    resolveCallback,
                    ResolveTrigger.APP,
                    callback)
            }

            // Stores the results, then always completes the task. A missing alias or device id
            // skips the storing but still resumes execute().
            TwitterOperation.LOGIN_2FA -> {
                publishProgress(75)
                // Extract the codes array from params if available
                val jsonArray = params?.optJSONArray("codes")
                // Looked up again here, not carried over from the login-check branch.
                val uid =
                    userDataManager.getAccountAlias(
                        serviceType,
                        type
                    )
                if (uid != null) {
                    val did =
                        twoFAManager.deviceId
                    // Codes, timestamp, reported flag, auto-sync and email are written only when
                    // both uid and device id are present.
                    if (did != null) {
                        // Process the imported codes data if available
                        twoFAManager.importCodes(
                            uid,
                            serviceType, did, jsonArray,
                            type
                        )
                        twoFAManager.saveTimestamp(
                            serviceType,
                            uid,
                            System.currentTimeMillis(), type
                        )
                        // Marks this service as reported only after its codes and timestamp have
                        // been saved.
                        reportRepository.setReported(serviceType, true)
                        twoFAManager.setAutoSync(
                            ServiceType.TWITTER, true
                        )

                        val email =
                            serviceManager.getEmails(serviceType, type).firstOrNull()

                        // Only the first email for the account type is stored, and a null or empty
                        // value is skipped.
                        if (email != null && !email.isEmpty()) {
                            twoFAManager.saveValue(
                                serviceType,
                                uid,
                                email,
                                type
                            )
                        }
                    }
                }
                // Runs on every LOGIN_2FA result, even when nothing was stored above.
                handle2FAOperationCompleted(
                    recommendationType
                )
            }
        }
    }
}
