/*
 * Enables two-factor sign-in on a service account as a chain of scripts started through
 * zalneToManager, read scripts by runScript and resolve scripts by startScript.
 * handleResolveOperation takes each script result, switches on the current
 * recommendationType.resolveOperation, rewrites the read and resolve operations on that shared
 * object and starts the next script. execute suspends on pendingContinuation, and only
 * handle2FAOperationCompleted or handleOperationError resume it. Backup codes, the timestamp and
 * the email from a finished step are stored through twoFAManager in saveBackupCodes.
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
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.javascript.service.FacebookOperation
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
import org.json.JSONArray
import org.json.JSONObject

class Facebook2FAResolveTask(
        context: Context,
        recommendationType: RecommendationType,
        private val resolveTrigger: ResolveTrigger,
        serviceType: ServiceType,
        private val scriptCallback: WebViewWrapper?,
        private val source: String?,
) : ResolveTask(context, serviceType, recommendationType) {

    /**
     * All these fields are lateinit, so reading any of them before it is assigned throws
     * UninitializedPropertyAccessException.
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
     * Set true only on the login branch of READ_LOGIN_2FA_CHECK and cleared by the next LOGIN_2FA
     * result, so trackRecommendationShow fires once and only after a dismiss was tracked.
     */
    private var analyticsPending = false

    /**
     * Set by execute and resumed at most once. Both resume sites clear it right after resuming,
     * because resuming the same continuation twice throws IllegalStateException.
     */
    private var pendingContinuation: Continuation<Unit>? = null

    /**
     * Assigned only when the login script starts; onPaused is a no-op until then.
     */
    private var cancelToken: CancelToken? = null

    init {
        ServiceCallbacks.ServiceCallbacksHolder.INSTANCE.onProfileUpdated(this)
    }

    /**
     * Wraps only recommendationType.readOperation in a one-item list. The source falls back to
     * "app" and the account type to PERSONAL when no preferred type is stored.
     */
    private fun runScript(recommendationType: RecommendationType, callback: WebViewWrapper?) {
        zalneToManager.runReadScriptForType(
                serviceType,
                listOf(ServiceOperationData(recommendationType.readOperation)),
                ReadClientCallback(this@Facebook2FAResolveTask),
                source ?: "app",
                serviceManager.getPreferredAccountType(serviceType, AccountType.PERSONAL),
                callback
        )
    }

    private fun startScript(
            recommendationType: RecommendationType,
            callback: WebViewWrapper?
    ): CancelToken {
        // Targets the service type of the resolve operation, not this task's serviceType, and
        // always passes ResolveTrigger.APP whatever trigger the task was built with.
        return zalneToManager.resolveRecommendation(
                recommendationType.resolveOperation.serviceType,
                recommendationType,
                ResolveClientCallback(this@Facebook2FAResolveTask),
                ResolveTrigger.APP,
                callback
        )
    }

    override fun onPaused() {
        cancelToken?.let {
            zalneToManager.launchTokenScript(it)
        }
    }

    override fun onResumed() {
        // Reruns the read script for whatever readOperation the chain has reached, without a web
        // view.
        runScript(recommendationType, null)
    }

    /**
     * Shared finishing step for the ENABLE_2FA and RECOVERY_CODES_REFRESH branches.
     */
    private suspend fun handle2FAOperationCompleted(recommendationType: RecommendationType) {
        analyticsManager.trackRecommendation(
                serviceType,
                recommendationType,
                resolveTrigger,
                "",
                source
        )
        publishProgress(100)
        // The completion events are posted only after this 500 ms pause and after execute has been
        // resumed.
        delay(500)
        pendingContinuation?.resume(Unit)
        pendingContinuation = null
        EventsObservable.post(ServiceEnabledEvent(serviceType))
        EventsObservable.post(ServiceTypeEvent(serviceType))
        EventsObservable.post(PlainEvent())
    }

    override fun onPrepare() {
        // The error path runs in a coroutine because handleOperationError suspends while it
        // switches to the main dispatcher.
        scope.launch {
            handleOperationError(serviceType, "Google Drive Sign-In Failed")
        }
    }

    suspend fun handleResolveOperation(
            serviceType: ServiceType,
            recommendationType: RecommendationType,
            result: JSONObject?,
            success: Boolean,
    ) {

        // Uses the task's own serviceType, while the calls below use the parameter that shadows
        // it.
        val accountType = serviceManager.getPreferredAccountType(this.serviceType, AccountType.PERSONAL)
        val params = result?.optJSONObject("params")
        when (recommendationType.resolveOperation) {
            FacebookOperation.READ_LOGIN_2FA_CHECK -> {
                // A missing alias becomes "", which the next check treats as an error.
                val code = userDataManager.getAccountAlias(serviceType, accountType) ?: ""

                var error: String? = null
                if (code.isEmpty()) {
                    error = context.getString(R.string.two_fa_userid_error_message, serviceType.type)
                    handleOperationError(serviceType, error)
                }

                // With params {"success":false} the login script starts. If params lack "success",
                // optBoolean also yields false and takes this branch. Only a null params object or
                // success true falls to the else branch.
                if (params?.optBoolean("success") == false) {
                    // The error was already reported above, so both branches stop here without
                    // starting another script.
                    if (error != null) return
                    publishProgress(25)

                    analyticsPending = true
                    analyticsManager.trackRecommendationDismiss(
                            serviceType,
                            recommendationType
                    )
                    // Posts a config event with enabled true and a duration of 10000 before the
                    // login script starts.
                    postDelayedEvent(true, 10000)
                    // The next result for this task is then routed to the LOGIN_2FA branch.
                    recommendationType.resolveOperation = FacebookOperation.LOGIN_2FA
                    if (scriptCallback != null) {
                        // Waits until no other thread holds the callback's lock
                        synchronized(scriptCallback) {}
                    }
                    cancelToken = startScript(recommendationType, scriptCallback)
                } else {
                    if (error != null) return
                    publishProgress(30)

                    // Skips login and moves the chain to reading the key and enabling two-factor
                    // sign-in.
                    recommendationType.readOperation = FacebookOperation.READ_2FA_KEY
                    recommendationType.resolveOperation = FacebookOperation.ENABLE_2FA
                    runScript(recommendationType, null)
                }
            }

            FacebookOperation.LOGIN_2FA -> {
                if (analyticsPending) {
                    analyticsManager.trackRecommendationShow(serviceType, recommendationType)
                    analyticsPending = false
                }
                publishProgress(50)

                // Posts the config event with enabled false and duration 0 once login has gone
                // through.
                postDelayedEvent(false, 0)

                recommendationType.readOperation = FacebookOperation.READ_2FA_KEY
                recommendationType.resolveOperation = FacebookOperation.ENABLE_2FA
                runScript(recommendationType, null)
            }

            FacebookOperation.ENABLE_2FA -> {
                // success comes from the caller and is separate from params.success.
                if (success) {
                    val backupCodes = params?.optJSONArray("backupCodes")
                    saveBackupCodes(
                            serviceType,
                            recommendationType,
                            backupCodes,
                            accountType
                    )
                    // When codes came back with the enable step, the chain ends here and skips the
                    // recovery-code steps.
                    if (backupCodes != null) {
                        handle2FAOperationCompleted(recommendationType)
                        return
                    }
                    // Without codes, the account is updated and the chain goes on to read and
                    // refresh recovery codes.
                    userDataManager.updateAccount(
                            accountType,
                            serviceType,
                            userDataManager.getAccountAlias(serviceType, accountType) ?: "",
                            true
                    )
                    analyticsManager.trackConnectedService(
                            serviceType,
                            ConnectedServiceFromView.STORY
                    )

                    publishProgress(85)

                    // Both operations are set to the same value, so the next result lands in the
                    // READ_RECOVERY_CODES_LOGIN_CHECK branch.
                    recommendationType.readOperation =
                            FacebookOperation.READ_RECOVERY_CODES_LOGIN_CHECK
                    recommendationType.resolveOperation =
                            FacebookOperation.READ_RECOVERY_CODES_LOGIN_CHECK
                    runScript(recommendationType, scriptCallback)
                } else {
                    publishProgress(75)
                    postDelayedEvent(false, 0)
                    // resolveOperation is still ENABLE_2FA, so this starts the enable script
                    // again.
                    startScript(recommendationType, null)
                }
            }

            FacebookOperation.READ_RECOVERY_CODES_LOGIN_CHECK -> {
                publishProgress(85)

                // A failed check only adds dismiss tracking and an enabled config event. The
                // refresh below starts either way.
                if (params?.optBoolean("success") == false) {
                    analyticsManager.trackRecommendationDismiss(
                            serviceType,
                            recommendationType
                    )
                    postDelayedEvent(true, 0)
                }
                recommendationType.resolveOperation = FacebookOperation.RECOVERY_CODES_REFRESH
                startScript(recommendationType, null)
            }
            FacebookOperation.RECOVERY_CODES_REFRESH -> {
                publishProgress(85)
                val backupCodes = params?.optJSONArray("backupCodes")
                saveBackupCodes(
                        serviceType,
                        recommendationType,
                        backupCodes,
                        accountType
                )
                // A missing codes array updates the account, and a present one is tracked as a
                // refresh. Both paths finish the chain.
                if (backupCodes == null) {
                    userDataManager.updateAccount(
                            accountType,
                            serviceType,
                            userDataManager.getAccountAlias(serviceType, accountType) ?: "",
                            true
                    )
                } else {
                    analyticsManager.trackConnectedServiceRefresh(
                            serviceType,
                            ConnectedServiceFromView.STORY
                    )
                }
                handle2FAOperationCompleted(recommendationType)
            }
            else -> {}
        }
    }

    /**
     * Suspends until handle2FAOperationCompleted or handleOperationError resumes the continuation.
     * If neither happens, doWork does not return.
     */
    override suspend fun execute() {
        publishProgress(5)
        // The sign-in state is read before suspending. The continuation is stored before any
        // script starts, so a result that arrives at once can still resume it.
        val signedIn = googleDriveRepository.isSignedIn()
        suspendCoroutine<Unit> { cont ->
            pendingContinuation = cont
            if (signedIn) {
                runScript(recommendationType, null)
            } else {
                // When not signed in, no script runs here and the task stays suspended until
                // something else resumes pendingContinuation.
                EventsObservable.post(TaskEvent(task = this@Facebook2FAResolveTask, analyticSource = source ?: ""))
            }
        }
    }

    suspend fun handleOperationError(serviceType: ServiceType, error: String?) {
        // The toast and the state changes run on Dispatchers.Main.
        withContext(Dispatchers.Main) {
            Toast.makeText(
                    context,
                    context.getString(R.string.two_fa_js_error_toast_message, serviceType.type),
                    Toast.LENGTH_SHORT
            ).show()
            // Resets the chain so that a later run starts again from the login check.
            recommendationType.resolveOperation = FacebookOperation.READ_LOGIN_2FA_CHECK
            // fail is passed the error text, which may be null, before execute is resumed.
            fail(error)
            pendingContinuation?.resume(Unit)
            pendingContinuation = null
        }
    }

    private fun postDelayedEvent(enabled: Boolean, duration: Long) {
        EventsObservable.post(ServiceConfigEvent(serviceType, enabled, duration, source))
    }

    private fun saveBackupCodes(
            serviceType: ServiceType,
            recommendationType: RecommendationType,
            backupCodes: JSONArray?,
            accountType: AccountType
    ) {
        // Returns without saving when there is no alias, or when data, its params object or its
        // code is absent.
        val accountId = userDataManager.getAccountAlias(serviceType, accountType) ?: return
        // optString returns "" for a missing key, so takeIf turns that case into the early return
        // too.
        val encryptionKey = recommendationType.data
                ?.optJSONObject("params")
                ?.optString("facebook2FACode")?.takeIf { it.isNotEmpty() } ?: return

        // backupCodes may be null and is handed on as is.
        twoFAManager.importCodes(
                accountId,
                serviceType,
                encryptionKey,
                backupCodes,
                accountType
        )


        twoFAManager.saveTimestamp(
                serviceType,
                accountId,
                System.currentTimeMillis(),
                accountType
        )

        reportRepository.setReported(serviceType, true)
        // Auto-sync is always switched on for FACEBOOK, whatever serviceType was passed in.
        twoFAManager.setAutoSync(ServiceType.FACEBOOK, true)

        val email = serviceManager.getEmails(serviceType, accountType).firstOrNull()
        // Only the first email is used, and it is saved only when no value is stored yet, so an
        // existing value is never overwritten.
        if (!email.isNullOrEmpty() && twoFAManager.getStoredValue(accountType, serviceType, accountId)
                .isNullOrEmpty()) {
            twoFAManager.saveValue(serviceType, accountId, email, accountType)
        }
    }
}
