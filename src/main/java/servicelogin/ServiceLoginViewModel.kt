/*
 * Runs the login screen for one connected service. initState stores the Args and then either keeps
 * the login already running or resets the account, checks for stored 2FA secrets and starts a
 * login script through zalneToManager, passing loginClient and a new CancelToken. The script
 * reports back through loginClient's callbacks, which update the managers and turn outcomes into
 * ViewEvents on a buffered channel that the screen collects as eventFlow. args must be set by
 * initState before any callback or public method runs, and serviceAccount, filled by
 * onAccountFound, is what releaseAccount later saves.
 */
package servicelogin

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.content.Context
import app.analytics2.AnalyticsTracker
import app.accounts.AccountDataStore
import app.deeplink.ActionType
import app.di3.ServiceManager
import app.zalneto.manager.ZalneToManager
import app.recommendation2.LogoutClient
import app.service.ServiceController
import app.ui.base.BaseViewModel
import app.webview.WebViewWrapper
import account.AccountManager
import account.ServiceAccount
import androidx.lifecycle.viewModelScope
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.script.CancelToken
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.two_fa.TwoFACodesBottomSheetModel
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import servicelogin.state.ServiceLoginState
import app.chat.text.isEmail

/**
 * The lint suppression covers the Context the view model keeps as a field.
 */
@SuppressLint("StaticFieldLeak")
class ServiceLoginViewModel(
    internal val serviceManager: ServiceManager,
    private val analyticsManager: AnalyticsTracker,
    private val twoFAManager: AccountDataStore,
    private val serviceAccountManager: AccountManager,
    internal val userDataManager: ServiceController,
    private val zalneToManager: ZalneToManager,
    internal val context: Context
) : BaseViewModel<ServiceLoginViewModel.Args, ServiceLoginState>() {

    /**
     * initState rejects null Args, and accountType is passed to nearly every manager call below.
     */
    data class Args(
        val serviceType: ServiceType,
        val launchedFromView: ConnectedServiceFromView,
        val webViewWrapper: WebViewWrapper?,
        val accountType: AccountType
    )

    sealed class ViewEvent {
        object HideWebView : ViewEvent()
        object ShowWebView : ViewEvent()
        object Reset : ViewEvent()
        /**
         * onCloseScreen fills skipped from its shouldClearWebView argument.
         */
        data class CloseScreen(val success: Boolean, val skipped: Boolean) : ViewEvent()
        data class LoginSuccess(val didSaveCredentials: Boolean, val showSavePasswordDialog: Boolean) : ViewEvent()
        data class Show2FACodesBottomSheet(val twoFACodesList: List<TwoFACodesBottomSheetModel>) : ViewEvent()
        data class Show2FACopiedView(val serviceName: String, val logo: Int) : ViewEvent()
        data class LoginError(val error: String?) : ViewEvent()
        data class ShowHelpButtonSheet(val serviceName: String) : ViewEvent()
        data class SetTitle(val title: String?) : ViewEvent()
    }

    /**
     * With a buffered channel, events sent before the screen starts collecting wait in the buffer,
     * and receiveAsFlow hands each event to only one collector.
     */
    val eventChannel = Channel<ViewEvent>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Passed to startLogin in initState; the callbacks read args, which initState assigns before
     * the script is started.
     */
    val loginClient = object : LogoutClient {
        override fun onAlreadyLoggedIn(serviceType: ServiceType) {

        }

        override fun onLoginSuccess(serviceType: ServiceType) {
            // When the last sync time is -1, all stored data is cleared before the accounts are
            // counted below.
            if (serviceManager.getLastSyncTime() == -1L) {
                serviceManager.clearAllData()
            }

            // The email count for the reported service is sent as the index of this connection.
            val accountNumber = serviceManager.getEmails(serviceType, args.accountType).size
            analyticsManager.trackViewWithIndex(serviceType.type, args.launchedFromView, accountNumber, null)

            // A Google login is also tracked as YouTube and Gmail, counted with args.serviceType
            // rather than the callback's service type.
            if (serviceType == ServiceType.GOOGLE) {
                val emailNumber =
                    serviceManager.getEmails(args.serviceType, args.accountType).size
                analyticsManager.trackViewWithIndex(
                    ServiceApp.YOUTUBE.type,
                    args.launchedFromView,
                    emailNumber,
                    null
                )
                analyticsManager.trackViewWithIndex(
                    ServiceApp.GMAIL.type,
                    args.launchedFromView,
                    emailNumber,
                    null
                )
            }

            userDataManager.setLoggedOut(serviceType, false)

            // onLoginSuccessful runs in a coroutine, so it starts after this callback returns and
            // after the logged-out flag is cleared.
            viewModelScope.launch {
                onLoginSuccessful(this@ServiceLoginViewModel)
            }
        }

        override fun onLoginFailed(serviceType: ServiceType, error: String?) {
            // The error text is parsed as JSON when it can be; text that fails to parse gives
            // null, so errorType becomes "". For example, {"type":"missingOTPCode"} from Facebook
            // returns here, while a plain "timeout" from any service goes on to rerun the script
            // and emit LoginError("timeout").
            val detail = try {
                JSONObject(error)
            } catch (e: Exception) {
                null
            }
            val errorType = detail?.optString("type", "") ?: ""

            // A missing Facebook one-time code is not treated as a login error
            if (serviceType == ServiceType.FACEBOOK && errorType == "missingOTPCode") {
                return
            }

            // The login script is restarted with a null second argument before the error is shown.
            zalneToManager.runLoginScript(serviceType, null, args.accountType)

            viewModelScope.launch {
                eventChannel.send(ViewEvent.LoginError(error))
            }
        }

        override fun onLogoutSuccess(serviceType: ServiceType) {

        }

        // Only GitHub and Slack react. An email is stored only if isEmail accepts it, and a
        // non-blank token is written to four stores, with the token serving as both key and value
        // in saveValue.
        override fun onCredentialsRequested(serviceType: ServiceType, jumboToken: String?, userEmail: String?) {
            when(serviceType) {
                ServiceType.GITHUB, ServiceType.SLACK -> {
                    if (userEmail != null && userEmail.isEmail()) {
                        userDataManager.updateAccountToken(serviceType, userEmail, args.accountType)
                    }
                    if (jumboToken != null && !jumboToken.isBlank()) {
                        userDataManager.addAccountEntry(args.accountType, serviceType, jumboToken)

                        userDataManager.createAccountEntry(args.accountType, serviceType, jumboToken)
                        twoFAManager.saveValue(serviceType, jumboToken, jumboToken, args.accountType)
                        userDataManager.setAccountToken(serviceType, jumboToken, args.accountType)
                    }
                }
                else -> {}
            }
        }

        override fun onLoginStatusChecked(serviceType: ServiceType) {

        }

        override fun onAccountFound(serviceType: ServiceType, serviceAccount: ServiceAccount?) {
            // A null account overwrites any earlier one, and releaseAccount then does nothing.
            this@ServiceLoginViewModel.serviceAccount = serviceAccount
        }

        override fun onLogoutFailed(serviceType: ServiceType) {

        }

        override fun onLoginError(serviceType: ServiceType) {

        }


        // The script's needs are mapped to view events: show the web view, hide it, or retitle the
        // screen from the new page.
        override fun onLoginRequired(serviceType: ServiceType) {
            viewModelScope.launch {
                eventChannel.send(ViewEvent.ShowWebView)
            }
        }

        override fun onLoginCancelled(serviceType: ServiceType) {
            viewModelScope.launch {
                eventChannel.send(ViewEvent.HideWebView)
            }
        }

        override fun onUrlChanged(serviceType: ServiceType, title: String?) {
            viewModelScope.launch {
                eventChannel.send(ViewEvent.SetTitle(title))
            }
        }
    }

    /**
     * Reading this before initState throws, so serviceType() and every callback depend on
     * initState having run.
     */
    private lateinit var args: Args

    /**
     * Replaced on each fresh start, so only the latest login's token reaches onCleared.
     */
    private var cancelToken: CancelToken? = null

    /**
     * The initial state ignores args.
     */
    override fun createInitialState(args: Args?) = ServiceLoginState()

    /**
     * On re-entry the new args are stored, and the running login is kept unless the previous
     * wrapper has ended up disposed. If that wrapper lost its webView without being disposed, it
     * is disposed here, which forces a fresh start. With no previous wrapper, the existing state
     * is reused.
     */
    override fun initState(args: Args?): MutableStateFlow<ServiceLoginState> {
        requireNotNull(args) { "args cannot be null" }
        val oldArgs = if (this::args.isInitialized) this.args else null
        this.args = args

        if (isStateInitialized()) {
            // Keep the running login unless the previous web view has been disposed
            val oldWrapper = oldArgs?.webViewWrapper
            val oldWrapperDisposed = if (oldWrapper != null) {
                // Locking on the wrapper makes the check and dispose one step for any other code
                // that locks the same wrapper.
                synchronized(oldWrapper) {
                    if (oldWrapper.webView == null && !oldWrapper.disposed) {
                        oldWrapper.dispose()
                    }
                }
                oldWrapper.disposed
            } else {
                false
            }
            if (!oldWrapperDisposed) {
                return super.initState(args)
            }
        }

        // A fresh start resets the account and tracks a service close before starting the new
        // login.
        serviceManager.resetAccount(args.serviceType, args.accountType)

        analyticsManager.trackServiceClose(args.serviceType)

        // The 2FA check uses serviceType(), so Alexa looks up Amazon's alias and secret, and it
        // runs only when an alias exists and its secret is non-empty.
        val twoFAAlias = userDataManager.getAccountAlias(serviceType(), args.accountType)

        if (twoFAAlias != null && !serviceType().let {
                twoFAManager.getSecret(args.accountType, it, twoFAAlias)
            }.isNullOrEmpty()) {
            viewModelScope.launch {
                checkIf2FAActivated(this@ServiceLoginViewModel)
            }
        }

        // The token is created before startLogin and stored afterwards, for onCleared to hand to
        // launchTokenScript.
        val token = CancelToken(ActionType.LOGIN, args.serviceType)
        zalneToManager.startLogin(
            args.webViewWrapper,
            args.serviceType,
            loginClient,
            token,
            args.accountType
        )
        cancelToken = token

        return super.initState(args)
    }

    internal var serviceAccount: ServiceAccount? = null

    /**
     * Alexa shares Amazon's 2FA data and is disconnected as Amazon; every other service maps to
     * itself.
     */
    internal fun serviceType() = when(args.serviceType) {
        ServiceType.ALEXA -> ServiceType.AMAZON
        else -> args.serviceType
    }

    fun onCloseScreen(serviceConnected: Boolean, shouldClearWebView: Boolean) {
        // Both steps share one coroutine, so the reset (with a null account type) finishes before
        // CloseScreen is sent.
        viewModelScope.launch {
            if (!serviceConnected) {
                serviceManager.resetAccount(args.serviceType, null)
            }
            eventChannel.send(ViewEvent.CloseScreen(serviceConnected, shouldClearWebView))
        }
    }

    fun releaseAccount() {
        // Nothing is saved or disconnected unless onAccountFound supplied an account.
        val account = serviceAccount?: return
        serviceAccountManager.saveAccount(args.serviceType, account)
        // Amazon and Alexa share one account, so it is saved under both types.
        if (args.serviceType == ServiceType.AMAZON) {
            serviceAccountManager.saveAccount(ServiceType.ALEXA, account)
        } else if (args.serviceType == ServiceType.ALEXA) {
            serviceAccountManager.saveAccount(ServiceType.AMAZON, account)
        }

        userDataManager.disconnectService(serviceType())
    }

    override fun onCleared() {
        // Cancel the running login script
        cancelToken?.let {
            zalneToManager.launchTokenScript(it)
        }
    }

    /** The screen's close: success and skipped go back to the screen that opened it. */
    fun closeScreen(success: Boolean, skipped: Boolean) = onCloseScreen(success, skipped)

    /** The toolbar's 2FA item: the stored 2FA secrets of this service's accounts. */
    fun getTwoFAList() {
        // Each stored key is a user id; ids with no secret are dropped, and the id fills both of
        // the model's first two fields.
        val codes = twoFAManager.listKeys(serviceType(), args.accountType).mapNotNull { userId ->
            twoFAManager.getSecret(args.accountType, serviceType(), userId)
                ?.let { TwoFACodesBottomSheetModel(userId, userId, it) }
        }
        viewModelScope.launch { show2FACodesBottomSheet(this@ServiceLoginViewModel, codes) }
    }

    /** Makes the current 2FA code of a stored secret (CopyTwoFaSecretAction copies it). */
    internal val twoFaCodeGenerator: AccountDataStore get() = twoFAManager

    /** Shows that the 2FA code was copied. */
    suspend fun onTwoFaCodeCopied() = copy2FACodeToClipboard(this)

    /** Opens the service's own login page in the browser, where it offers password recovery. */
    fun forgotPasswordClicked(activity: Activity) {
        // Does nothing when the service has no login URL; otherwise the URL opens in whatever app
        // handles ACTION_VIEW.
        val url = serviceManager.getLoginUrl(args.serviceType, null) ?: return
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    companion object {
        /**
         * -1 marks a missing name resource, and the enum name is then used, so GITHUB becomes
         * "Github". It reads args.serviceType, so Alexa keeps its own name here.
         */
        internal fun serviceDisplayName(viewModel: ServiceLoginViewModel): String {
            val nameRes = with(viewModel) {
                serviceManager.getServiceNameRes(args.serviceType)?: -1
            }
            return if (nameRes == -1) {
                viewModel.args.serviceType.name.lowercase().capitalize()
            } else {
                viewModel.context.getString(nameRes)
            }
        }
    }
}
