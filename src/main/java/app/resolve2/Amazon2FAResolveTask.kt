/*
 * Enables two-factor authentication for an account by running read and resolve scripts through
 * zalneToManager and moving through stages as their callbacks report back through processResolve.
 * execute suspends on a stored continuation and returns only when handle2FAOperationCompleted or
 * handleOperationError resumes it. The current stage is kept in the mutable readOperation and
 * resolveOperation of recommendationType. The stages run from READ_LOGIN_2FA_CHECK, through
 * ENABLE_DEFAULT_2FA when the web view is needed, to ENABLE_2FA, whose completion stores the key
 * and backup codes. If Google Drive is not signed in, a TaskEvent is posted instead, and onResumed
 * or onPrepare then continues or ends the flow.
 */
package app.resolve2

import android.content.Context
import android.widget.Toast
import app.accounts.AccountDataStore
import app.alexa.AlexaOperation
import app.analytics2.AnalyticsTracker
import app.di3.ServiceManager
import app.di4.ServiceCallbacks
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
import app.service2.AlexaOperation as Service2Operation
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

/**
 * The optional web view passed in as callback is handed only to the scripts started from the
 * login-check stage. Later stages pass null, so they run without it.
 */
class Amazon2FAResolveTask(
    context: Context, recommendationType: RecommendationType,
    private val trigger: ResolveTrigger,
    serviceType: ServiceType,
    private val callback: WebViewWrapper?,
    private val source: String?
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
     * Set when the web-view branch tracks a dismiss. The ENABLE_DEFAULT_2FA stage reads it to
     * track one matching show, then clears it.
     */
    private var analyticsPending = false

    /**
     * Cleared right after each resume, so a later completion or error finds null and does not
     * resume again. Resuming a continuation twice throws IllegalStateException.
     */
    private var resumeContinuation: Continuation<Unit>? = null

    /**
     * Only assigned from the resolve script started in the web-view branch. onPaused and
     * handleOperationError pass it to launchTokenScript, and they do nothing while it is null.
     */
    private var cancelToken: CancelToken? = null

    init {
        //inject the dependencies declared above
        ServiceCallbacks.ServiceCallbacksHolder.INSTANCE.onAlertReceived(this)
    }

    override suspend fun execute() {
        publishProgress(5)
        // Checked outside the suspendCoroutine block, because that block is not a suspending
        // context.
        val isGoogleDriveSignedIn = googleDriveRepository.isSignedIn()
        // doWork returns only when handle2FAOperationCompleted or handleOperationError resumes
        // this continuation. The scripts report back through their callbacks, which call
        // processResolve, not through return values.
        suspendCoroutine<Unit> { continuation ->
            resumeContinuation = continuation

            // In both branches the continuation is stored first, so any callback that finishes or
            // fails the task can resume it.
            if (isGoogleDriveSignedIn) {
                runReadScript(recommendationType, callback)
            } else {
                EventsObservable.post(
                    TaskEvent(
                        task = this@Amazon2FAResolveTask,
                        analyticSource = source ?: "",
                    )
                )
            }
        }
    }


    /**
     * Reruns the read script with whatever operations recommendationType holds now, so the flow
     * restarts at the current stage rather than from the beginning.
     */
    override fun onResumed() {
        runReadScript(recommendationType, callback)
    }

    /**
     * Hands the saved resolve-script token to the manager when the task is paused. Nothing happens
     * if no such script has been started.
     */
    override fun onPaused() {
        cancelToken?.let(zalneToManager::launchTokenScript)
    }

    override fun onPrepare() {
        scope.launch {
            handleOperationError("Google Drive Sign-In Failed")
        }
    }

    /**
     * The account type is the preferred one for serviceType, falling back to PERSONAL.
     * processResolve uses the same lookup, so stored data matches what was read.
     */
    private fun runReadScript(
        recommendationType: RecommendationType,
        callback: WebViewWrapper?,
    ) = zalneToManager.runReadScriptForType(
        serviceType = recommendationType.readOperation.serviceType,
        serviceOperationDataList = listOf(ServiceOperationData(serviceOperation = recommendationType.readOperation)),
        callback = AmazonReadCallback(this),
        source = source ?: "app",
        readType = serviceManager.getPreferredAccountType(serviceType, AccountType.PERSONAL),
        externalWebViewWrapper = callback
    )

    private fun runResolveScript(
        recommendationType: RecommendationType,
        callback: WebViewWrapper?,
    ) = zalneToManager.resolveRecommendation(
        serviceType = recommendationType.resolveOperation.serviceType,
        recommendationType = recommendationType,
        callback = AmazonResolveCallback(this),
        resolveTrigger = ResolveTrigger.APP,
        webViewWrapper = callback
    )

    suspend fun processResolve(
        recommendationType: RecommendationType,
        scriptOperationResponse: JSONObject?,
        isOperationComplete: Boolean,
    ) {
        val accountType = serviceManager.getPreferredAccountType(serviceType, AccountType.PERSONAL)
        // Null when the response is null or has no "params" object. In that case showWebview reads
        // as false and backupCodes as null.
        val params = scriptOperationResponse?.optJSONObject("params")
        val resolveOperation = recommendationType.resolveOperation
        //initial type of this recommendation is READ_LOGIN_2FA_CHECK, followed by ENABLE_DEFAULT_2FA, then ENABLE_2FA
        when {
            // First stage, reached after the initial read script reports.
            resolveOperation == AlexaOperation.READ_LOGIN_2FA_CHECK ||
                    resolveOperation == Service2Operation.READ_LOGIN_2FA_CHECK -> {
                val alias = userDataManager.getAccountAlias(serviceType = serviceType,
                    accountType = accountType) ?: ""
                var operationErrorMessage: String? = null
                //if we are unable to retrieve the account alias
                if (alias.isEmpty()) {
                    operationErrorMessage = context.getString(
                        R.string.two_fa_userid_error_message,
                        ServiceType.AMAZON.type
                    )
                    handleOperationError(operationErrorMessage)
                }

                //checking the show webview flag
                val showWebviewFlag = params?.optBoolean("showWebview") ?: false
                if (showWebviewFlag && operationErrorMessage == null) {
                    publishProgress(25)

                    analyticsPending = true
                    analyticsManager.trackRecommendationDismiss(
                        serviceType = ServiceType.AMAZON,
                        recommendation = recommendationType
                    )
                    // Posts a ServiceConfigEvent with enabled = true and durationMillis = 2000.
                    scheduleProgressUpdate(delay = 2000, isError = true)

                    // Only resolveOperation changes here. When the resolve callback reports back,
                    // processResolve takes the ENABLE_DEFAULT_2FA branch.
                    recommendationType.resolveOperation = AlexaOperation.ENABLE_DEFAULT_2FA
                    callback?.let {
                        //wait until no other holder keeps the web view's lock
                        synchronized(it) {
                        }
                    }
                    cancelToken = runResolveScript(recommendationType, callback)
                    return
                }

                // With no web view needed, the default stage is skipped and the flow goes straight
                // to reading the 2FA key.
                if (operationErrorMessage == null) {
                    publishProgress(30)
                    recommendationType.readOperation = AlexaOperation.READ_2FA_KEY
                    recommendationType.resolveOperation = AlexaOperation.ENABLE_2FA
                    callback?.let {
                        //wait until no other holder keeps the web view's lock
                        synchronized(it) {
                        }
                    }
                    runReadScript(
                        recommendationType = recommendationType,
                        callback = callback,
                    )
                    return
                }

            }

            // Second stage, reached only through the web-view branch above.
            resolveOperation == AlexaOperation.ENABLE_DEFAULT_2FA ||
                    resolveOperation == Service2Operation.ENABLE_DEFAULT_2FA -> {
                if (analyticsPending) {
                    analyticsManager.trackRecommendationShow(
                        ServiceType.AMAZON,
                        recommendationType
                    )
                    analyticsPending = false
                }

                publishProgress(50)
                scheduleProgressUpdate(delay = 0, isError = false)
                recommendationType.readOperation = AlexaOperation.READ_2FA_KEY
                recommendationType.resolveOperation = AlexaOperation.ENABLE_2FA
                // From here on, scripts run with a null web view.
                runReadScript(
                    recommendationType = recommendationType,
                    callback = null
                )
            }

            // The first report in this stage, with isOperationComplete false, starts the resolve
            // script. Only a report with isOperationComplete true reaches the storing code below.
            resolveOperation == AlexaOperation.ENABLE_2FA ||
                    resolveOperation == Service2Operation.ENABLE_2FA -> {
                if (!isOperationComplete) {
                    publishProgress(75)
                    scheduleProgressUpdate(delay = 0, isError = false)
                    runResolveScript(
                        recommendationType = recommendationType,
                        callback = null,
                    )
                    return
                }

                // Null when the response has no params or no backupCodes array, and it is passed
                // to importCodes as it is.
                val twoFactorCodes = params?.optJSONArray("backupCodes")
                val alias = userDataManager.getAccountAlias(serviceType = serviceType, accountType)
                if (alias != null) {
                    // The key comes from recommendationType.data, not from the script response.
                    val key = recommendationType.data?.optJSONObject("params")?.optString("code")
                    //if the entered 2FA code is not null or empty then save it together with the backup codes
                    if (!key.isNullOrEmpty()) {
                        twoFAManager.importCodes(
                            alias, ServiceType.AMAZON,
                            key,
                            twoFactorCodes,
                            accountType
                        )
                        twoFAManager.saveTimestamp(
                            serviceType,
                            alias,
                            System.currentTimeMillis(),
                            accountType
                        )
                        // These flags are set only when both an alias and a non-empty key were
                        // found.
                        reportRepository.setReported(serviceType, true)
                        twoFAManager.setAutoSync(ServiceType.AMAZON, true)
                        twoFAManager.setAutoSync(ServiceType.ALEXA, true)

                        //save the account's email address for this alias
                        val email = serviceManager.getEmails(serviceType = serviceType, accountType).firstOrNull()
                        if (email?.isNotEmpty() == true) {
                            twoFAManager.saveValue(
                                serviceType,
                                alias,
                                email,
                                accountType
                            )
                        }
                    }
                }
                // This call runs even when the alias is null or the key is empty. The task then
                // finishes as a success with nothing stored.
                handle2FAOperationCompleted(recommendationType = recommendationType)
            }
        }
    }

    /**
     * The order matters. Tracking comes first, then progress reaches 100 and holds for 500 ms,
     * then execute is resumed, and only after that are the service events posted.
     */
    private suspend fun handle2FAOperationCompleted(
        recommendationType: RecommendationType,
    ) {
        analyticsManager.trackRecommendation(
            ServiceType.AMAZON,
            recommendationType,
            trigger,
            "",
            source
        )

        publishProgress(100)
        delay(500)

        resumeContinuation?.resume(Unit)
        resumeContinuation = null

        EventsObservable.post(ServiceEnabledEvent(serviceType))
        EventsObservable.post(ServiceTypeEvent(serviceType))
        EventsObservable.post(PlainEvent())
    }

    /**
     * Runs on the main dispatcher, because Toast must be shown from a thread with a Looper. The
     * whole reset is done inside this same block.
     */
    suspend fun handleOperationError(errorMessage: String?) {
        withContext(Dispatchers.Main) {
            Toast.makeText(
                context, context.getString(R.string.two_fa_js_error_toast_message, serviceType.type),
                Toast.LENGTH_SHORT
            ).show()

            //reset to the initial login check operation
            val readOperation = if (recommendationType.resolveOperation.serviceType == ServiceType.AMAZON) AlexaOperation.READ_LOGIN_2FA_CHECK
                else Service2Operation.READ_LOGIN_2FA_CHECK
            // Resets the stage so a rerun starts from the login check again. readOperation is not
            // reset, so it may still be READ_2FA_KEY.
            recommendationType.resolveOperation = readOperation

            cancelToken?.let(zalneToManager::launchTokenScript)

            // fail is called before the continuation is resumed, so the failure is recorded before
            // execute returns.
            fail(errorMessage)
            resumeContinuation?.resume(Unit)
            resumeContinuation = null
        }
    }

    /**
     * Posts a service config event carrying the given delay.
     */
    private fun scheduleProgressUpdate(delay: Long, isError: Boolean) {
        // isError is sent as enabled. The web-view branch posts enabled true with 2000 ms, and the
        // later stages post false with 0.
        EventsObservable.post(
            ServiceConfigEvent(
                serviceType = serviceType,
                enabled = isError,
                durationMillis = delay,
                note = source
            )
        )
    }
}
