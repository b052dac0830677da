/*
 * Runs a two-factor enabling flow for a service as a ResolveTask. execute suspends on a stored
 * continuation, and it stays suspended until handle2FAOperationCompleted or handleOperationError
 * resumes it. While it waits, scripts run through zalneToManager with callbacks that are given
 * this task. resolveTask moves the work forward by reading recommendationType.resolveOperation.
 * ENABLE_DEFAULT_2FA starts a key read that carries raptToken and then switches the operation to
 * ENABLE_2FA. ENABLE_2FA either reruns the resolve script or saves the imported codes, timestamp
 * and email and then completes. Progress and state changes are posted to EventsObservable.
 */
package app.resolve2

import android.content.Context
import android.widget.Toast

import com.dorlalin.R
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.script.CancelToken
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType

import app.analytics2.AnalyticsTracker
import app.di4.ServiceCallbacks
import app.event.EventsObservable
import app.events2.PlainEvent
import app.events2.ServiceConfigEvent
import app.events2.ServiceEnabledEvent
import app.events2.ServiceTypeEvent
import app.events2.TaskEvent
import app.googledrive.GoogleDriveClient
import app.zalneto.manager.ZalneToManager
import service.google.GoogleOperation
import app.report.ReportRepository
import app.resolution.ResolveTask
import app.di3.ServiceManager
import app.accounts.AccountDataStore
import app.service.ServiceController
import app.webview.WebViewWrapper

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
 * resolveTrigger is used only for the analytics call on completion. scriptCallback is used only by
 * the resolve scripts started from execute and onResumed. source labels events and analytics, with
 * a default used when it is null.
 */
class Google2FAResolveTask(
    context: Context,
    recommendationType: RecommendationType,
    private val resolveTrigger: ResolveTrigger,
    serviceType: ServiceType,
    private val scriptCallback: WebViewWrapper?,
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
     * Holds the token returned by the latest resolve script started from execute or onResumed; the
     * rerun in the ENABLE_2FA branch does not replace it.
     */
    private var cancelToken: CancelToken? = null
    /**
     * Cleared after each resume, so a later completion or error finds null and does nothing,
     * because resuming a Kotlin continuation twice throws IllegalStateException.
     */
    private var resumeContinuation: Continuation<Unit>? = null
    /**
     * Captured while handling ENABLE_DEFAULT_2FA and written back into settingParam when
     * ENABLE_2FA reruns the resolve script.
     */
    var raptToken: String? = null

    init {
        // The task registers itself with the holder inside init, so the call happens during
        // construction.
        ServiceCallbacks.ServiceCallbacksHolder.INSTANCE.onSessionExpired(this)
    }

    override suspend fun execute() {
        publishProgress(5)

        // Without an account alias, the task reports an error and returns before suspending;
        // handleOperationError then finds no continuation to resume.
        if (!hasAccountId()) {
            val errorMessage =
                context.getString(R.string.two_fa_userid_error_message, serviceType.type)
            handleOperationError(serviceType, errorMessage)
            return
        }

        // Sign-in state is read once, before suspending, and it picks which branch runs inside the
        // suspend block.
        val isUserSignedIn = googleDriveRepository.isSignedIn()

        // Suspends until the flow completes or fails
        suspendCoroutine<Unit> { continuation ->
            resumeContinuation = continuation
            // The continuation is stored before either branch runs, so a callback that fires
            // quickly can already resume it.
            if (isUserSignedIn) {
                sendStatusEvent(true, INTERVAL)
                cancelToken =
                    runResolveScript(recommendationType, scriptCallback)
            } else {
                // When the user is not signed in, no script starts; the task stays suspended until
                // another call completes or fails it.
                TaskEvent(task = this, analyticSource = source ?: "").apply {
                    EventsObservable.post(this)
                }
            }
        }
    }

    override fun onPrepare() {
        // handleOperationError is a suspend function, so it is launched in scope; the non-null
        // message is used directly for the toast.
        scope.launch {
            handleOperationError(serviceType, "Google Drive Sign-In Failed")
        }
    }

    private fun sendStatusEvent(isEnabled: Boolean, interval: Long) {
        EventsObservable.post(
            ServiceConfigEvent(
                serviceType,
                isEnabled,
                interval,
                note = source
            )
        )
    }

    override fun onPaused() {
        // Does nothing if no resolve script has been started yet.
        cancelToken?.let {
            zalneToManager.launchTokenScript(it)
        }
    }

    override fun onResumed() {
        // Starts a fresh resolve script and replaces the stored token, so a later pause acts on
        // the new script.
        sendStatusEvent(true, INTERVAL)
        cancelToken =
            runResolveScript(recommendationType, scriptCallback)
    }

    private suspend fun handle2FAOperationCompleted(
        recommendationType: RecommendationType,
        key: String
    ) {
        // The key reported to analytics is the text of the flow array passed in by resolveTask.
        analyticsManager.trackRecommendation(
            serviceType,
            recommendationType,
            resolveTrigger,
            key,
            source = source
        )

        publishProgress(COMPLETED_PERCENTAGE)
        // Waits 500 ms after progress reaches 100 before posting the three events and resuming
        // execute.
        delay(INTERVAL1)
        EventsObservable.post(ServiceEnabledEvent(serviceType))
        EventsObservable.post(ServiceTypeEvent(serviceType))
        EventsObservable.post(PlainEvent())
        resumeContinuation?.resume(Unit)
        resumeContinuation = null
    }

    suspend fun handleOperationError(
        serviceType: ServiceType,
        errorJsonString: String?
    ) {
        // Toast must be shown on the main thread; a null errorJsonString falls back to the
        // formatted resource message.
        withContext(Dispatchers.Main) {
            val errorMessage =
                errorJsonString ?: context.getString(
                    R.string.two_fa_js_error_toast_message, serviceType.type
                )

            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
        }

        // Resets the state so that a later resolveTask call starts again from the default branch;
        // fail still receives the original string, which may be null.
        recommendationType.resolveOperation = GoogleOperation.ENABLE_DEFAULT_2FA
        fail(errorJsonString)
        resumeContinuation?.resume(Unit)
        resumeContinuation = null
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun resolveTask(
        serviceType: ServiceType,
        recommendationType: RecommendationType,
        jsonObjectParam: JSONObject?,
        otpDataAvailable: Boolean
    ) {
        // params is null when the JSON or its params object is missing, and every later read from
        // it then gives null.
        val params = jsonObjectParam?.optJSONObject("params")
        when (recommendationType.resolveOperation) {
            GoogleOperation.ENABLE_DEFAULT_2FA -> {
                // Reports the service as disabled with a zero interval before deciding whether to
                // continue.
                sendStatusEvent(false, INTERVAL2)
                if (hasAccountId()) {
                    (publishProgress(50))
                    (analyticsManager.trackRecommendationTap(
                        serviceType,
                        recommendationType
                    ))
                    // optString returns an empty string, not null, when raptToken is absent but
                    // params exists.
                    raptToken = params?.optString("raptToken")
                    val settingParam = hashMapOf<String, Any?>("raptToken" to raptToken)
                    recommendationType.readOperation = GoogleOperation.READ_2FA_KEY
                    recommendationType.readOperation.settingsParam = @Suppress("UNCHECKED_CAST") (settingParam as Map<String, Any>)
                    // Switching to ENABLE_2FA before the read script starts makes the next
                    // resolveTask call take the second branch.
                    recommendationType.resolveOperation = GoogleOperation.ENABLE_2FA
                    val callback =
                        Google2FAReadCallback(this)
                    zalneToManager.runReadScriptForType(
                        this.serviceType,
                        listOf(ServiceOperationData(recommendationType.readOperation)),
                        callback,
                        source ?: "app",
                        serviceManager.getPreferredAccountType(
                            this.serviceType,
                            AccountType.PERSONAL
                        ),
                        null
                    )
                } else {
                    val errorMessage = context.getString(
                        R.string.two_fa_userid_error_message,
                        serviceType.type
                    )
                    handleOperationError(serviceType, errorMessage)
                }
            }

            GoogleOperation.ENABLE_2FA -> {
                // Without OTP data, the task reruns the resolve script at 75 percent and stays
                // suspended for the next call.
                if (!otpDataAvailable) {
                    publishProgress(75)
                    // Requires settingParam to be a HashMap at runtime; the cast adds raptToken to
                    // the same map the script receives.
                    val newSettingParam = recommendationType.settingParam as HashMap<String, Any?>
                    newSettingParam["raptToken"] = raptToken
                    runResolveScript(recommendationType, null)
                } else {
                    val typeParam =
                        serviceManager.getPreferredAccountType(
                            this.serviceType,
                            AccountType.PERSONAL
                        )
                    val backupCodes = params?.optJSONArray("backupCodes")
                    // Codes are imported only when an alias exists and params holds a non-empty
                    // google2FACode; otherwise nothing is stored, but the flow still completes
                    // below.
                    userDataManager.getAccountAlias(serviceType, typeParam)
                        ?.let { userId ->
                            recommendationType.data?.optJSONObject("params")?.optString("google2FACode")?.takeIf { it.isNotEmpty() }
                                ?.let { secKey ->
                                    twoFAManager.importCodes(
                                        userId,
                                        serviceType,
                                        secKey,
                                        backupCodes,
                                        typeParam
                                    )
                                    twoFAManager.saveTimestamp(
                                        serviceType,
                                        userId,
                                        System.currentTimeMillis(),
                                        typeParam
                                    )
                                    reportRepository.setReported(serviceType, true)
                                    // Auto-sync is switched on for ServiceType.GOOGLE whatever
                                    // this task's serviceType is.
                                    twoFAManager.setAutoSync(ServiceType.GOOGLE, true)
                                    // Only the first email is saved, and only when it is
                                    // non-empty.
                                    serviceManager.getEmails(serviceType, typeParam).firstOrNull()
                                        ?.let { email ->
                                            if (email.isNotEmpty()) {
                                                twoFAManager.saveValue(
                                                    serviceType,
                                                    userId,
                                                    email,
                                                    typeParam
                                                )
                                            }
                                        }
                                }
                        }
                    // If params or flow is missing, toString on null gives the text "null" as the
                    // key.
                    handle2FAOperationCompleted(
                        recommendationType,
                        params?.optJSONArray("flow").toString()
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * The script targets the resolve operation's own service type, not this task's, and always
     * uses ResolveTrigger.APP.
     */
    private fun runResolveScript(
        recommendationType: RecommendationType,
        scriptCallback: WebViewWrapper?
    ): CancelToken? {
        val callback =
            Google2FAResolveCallback(this)
        return zalneToManager.resolveRecommendation(
            recommendationType.resolveOperation.serviceType,
            recommendationType,
            callback,
            ResolveTrigger.APP,
            scriptCallback
        )
    }

    /**
     * True only when the preferred account type, with PERSONAL as the default, has a non-null,
     * non-empty alias.
     */
    private fun hasAccountId(): Boolean {
        val accountType = serviceManager.getPreferredAccountType(
            serviceType, AccountType.PERSONAL
        )
        return !userDataManager.getAccountAlias(serviceType, accountType).isNullOrEmpty()
    }

    companion object {
        /**
         * INTERVAL1 is the delay in milliseconds before completion events; INTERVAL and INTERVAL2
         * are the intervals sent with enabled and disabled status events.
         */
        private const val INTERVAL1 = 500L
        private const val INTERVAL = 6000L
        private const val INTERVAL2 = 0L
        private const val COMPLETED_PERCENTAGE = 100
    }
}
