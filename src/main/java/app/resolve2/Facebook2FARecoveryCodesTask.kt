/*
 * Reads Facebook backup codes into the local 2FA store as a resolve task. execute suspends on a
 * stored continuation and either starts the read script right away or, without a Google Drive
 * sign-in, posts a TaskEvent; later, onResumed starts the read script and onPrepare reports a
 * sign-in failure. processLoginCheckResult handles the script results by the recommendation's
 * resolveOperation: it handles the login check, switches to the refresh step and starts it, then
 * on the refresh result imports the codes, records any read error and resumes the continuation.
 * onResolveFailure also resumes it, so execute returns on success and on failure alike.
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
import app.events2.TaskEvent
import app.googledrive.GoogleDriveClient
import app.zalneto.manager.ZalneToManager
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
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * callback is the web view handed to the read script, and to the resolve script only when the
 * login check finds the user logged out.
 */
class Facebook2FARecoveryCodesTask(
    context: Context,
    type: RecommendationType,
    trigger: ResolveTrigger?,
    serviceType: ServiceType,
    private val callback: WebViewWrapper?

) : ResolveTask(context, serviceType, type) {
    /**
     * Set only while execute is suspended; both completion paths resume it and then set it to
     * null, so a later result cannot resume the same continuation twice, which would throw.
     */
    private var continuation: Continuation<Unit>? = null
    /**
     * Kept from the last resolveRecommendation call; null until the login-check step has run.
     */
    private var cancelToken: CancelToken? = null
    /**
     * Set when the login check finds the user logged out, so the refresh step tracks a show after
     * the dismiss and then clears the flag.
     */
    private var reportedFailure = false
    private val source: String? = "home"
    
    init {
        ServiceCallbacks.ServiceCallbacksHolder.INSTANCE.onSyncComplete(this)
    }

    /**
     * The same method serves both steps because it switches on the current resolveOperation; the
     * account is the preferred PERSONAL account type for this task's service.
     */
    fun processLoginCheckResult(serviceType: ServiceType, recommendationModel: RecommendationType, data: JSONObject?) {
        val account = serviceManager.getPreferredAccountType(this.serviceType, AccountType.PERSONAL)
        val params = data?.optJSONObject("params")
        
        when (recommendationModel.resolveOperation) {
            FacebookOperation.READ_RECOVERY_CODES_LOGIN_CHECK -> {
                var web: WebViewWrapper? = null
                // A missing params object counts as logged in, but params without a success key
                // count as logged out, because optBoolean returns false for a missing key.
                val isLoggedIn = params?.optBoolean("success") ?: true
                if (!isLoggedIn) {
                    reportedFailure = true
                    analyticsManager.trackRecommendationDismiss(serviceType, recommendationModel)
                    // While logged out this event is posted with true and 10000, and the refresh
                    // step posts it again with false and 0.
                    EventsObservable.post(ServiceConfigEvent(this.serviceType, true, 10000, source))
                    web = callback
                }
                // The operation is switched before the call, so the next result for this model
                // takes the refresh branch.
                recommendationModel.resolveOperation = FacebookOperation.RECOVERY_CODES_REFRESH
                cancelToken = zalneToManager.resolveRecommendation(
                    recommendationModel.resolveOperation.serviceType,
                    recommendationModel,
                    FacebookResolveCallback(this),
                    ResolveTrigger.APP,
                    web
                )
            }
            FacebookOperation.RECOVERY_CODES_REFRESH -> {
                if (reportedFailure) {
                    reportedFailure = false
                    analyticsManager.trackRecommendationShow(serviceType, recommendationModel)
                }
                EventsObservable.post(ServiceConfigEvent(this.serviceType, false, 0, source))
                val backupCodes = params?.optJSONArray("backupCodes")
                val email = userDataManager.getAccountAlias(serviceType, account) ?: ""
                // Codes are imported only when a secret already exists for this account and alias;
                // with no secret nothing is imported, but the account is still updated below.
                twoFAManager.getSecret(account, serviceType, email)?.let { currentValue ->
                    twoFAManager.importCodes(email, serviceType, currentValue, backupCodes, account)
                    twoFAManager.saveTimestamp(serviceType, email, System.currentTimeMillis(), account)
                    twoFAManager.setAutoSync(ServiceType.FACEBOOK, true)
                }
                val alias = userDataManager.getAccountAlias(serviceType, account) ?: ""
                // A null backupCodes array marks the account with a 2FA read error; a present one,
                // even if empty, clears the flag and tracks the vault connection.
                if (backupCodes == null) {
                    userDataManager.updateAccount(account, serviceType, alias, is2FAReadError = true)
                } else {
                    userDataManager.updateAccount(account, serviceType, alias, is2FAReadError = false)
                    analyticsManager.trackVaultConnection(serviceType, ConnectedServiceFromView.VAULT)
                }
                EventsObservable.post(PlainEvent())
                continuation?.resume(Unit)
                continuation = null
            }
        }


    }

    fun onResolveFailure(message: String?) {
        Toast.makeText(
            context,
            context.getString(R.string.vault_backup_codes_error_toast_message),
            Toast.LENGTH_SHORT
        ).show()

        // Resetting the operation makes a later run start again from the login check.
        recommendationType.resolveOperation = FacebookOperation.READ_RECOVERY_CODES_LOGIN_CHECK
        fail(message)
        continuation?.resume(Unit)
        continuation = null
    }

    override fun onResumed() {
        runReadOperation(recommendationType, callback)
    }

    /**
     * Routes the Drive sign-in failure through onResolveFailure on the task scope, which also ends
     * a suspended execute.
     */
    override fun onPrepare() {
        scope.launch { onResolveFailure("Google Drive Sign-In Failed") }
    }


    override suspend fun execute() {
        publishProgress(5)
        analyticsManager.trackConnectedService(serviceType, ConnectedServiceFromView.VAULT)
        val isSignedIn = googleDriveRepository.isSignedIn()
        // Suspends until the recovery codes have been refreshed
        suspendCoroutine<Unit> {
            continuation = it
            if (isSignedIn) {
                runReadOperation(recommendationType, callback)
            } else {
                // Nothing runs here in this case; execute stays suspended until a later result or
                // failure resumes the continuation.
                EventsObservable.post(TaskEvent(task = this, analyticSource = source ?: ""))
            }
        }
    }

    public override fun onPaused() {
        // Does nothing until a resolve call has stored a token.
        this.cancelToken?.let { token ->
            zalneToManager.launchTokenScript(token)
        }
    }

    fun runReadOperation(
        recommendationModel: RecommendationType,
        callback: WebViewWrapper?
    ) {
        // Runs only the recommendation's readOperation, with FacebookReadCallback bound to this
        // task.
        zalneToManager.runReadScriptForType(
            serviceType,
            listOf(ServiceOperationData(recommendationModel.readOperation)),
            FacebookReadCallback(this),
            source ?: "app",
            serviceManager.getPreferredAccountType(serviceType, AccountType.PERSONAL),
            callback
        )
    }

    /**
     * Injected after construction; reading any of these before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var zalneToManager: ZalneToManager
    @Inject lateinit var serviceManager: ServiceManager
    @Inject lateinit var analyticsManager: AnalyticsTracker
    @Inject lateinit var twoFAManager: AccountDataStore
    @Inject lateinit var userDataManager: ServiceController
    @Inject lateinit var googleDriveRepository: GoogleDriveClient

}
