/*
 * Drives a screen that walks a user through turning on two-factor authentication for one service.
 * initState builds the screen model from Args once, and later updates copy that model and replace
 * the whole view state. The 2FA flow runs in order: checkIfLoggedIn, then checkIfUserIdIsSet, then
 * checkIf2FAisEnabled, then enable2FA when needed. Any failed step stops the chain and queues an
 * error dialog. Navigation and dialogs reach the UI as Event values sent through eventChannel, and
 * args supplies the web views and analytics source used by each step.
 */
package app.twofa2

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.chat.text.colorRange
import app.event.EventsObservable
import app.event.RandomIdEvent
import app.di3.ServiceManager
import app.ui.base.BaseViewModel
import app.twofa.state.TwoFASetupModel
import app.twofa.state.TwoFASetupScreen
import app.twofa.state.TwoFASetupViewState
import app.usecase.AccountConnectUseCase
import app.usecase.ServiceListSource
import app.usecase.ServiceLoginUseCase
import app.usecase.IsServiceLoggedInMapper
import app.usecase.TwoFactorAuthUseCase
import app.webview.WebViewWrapper
import account.AccountManager
import com.dorlalin.R
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.service.ServiceConnectionState
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.BUFFERED
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import app.interactor.execute

/**
 * The view model holds a Context so it can read string and color resources while it builds titles,
 * button labels and error texts.
 */
@SuppressLint("StaticFieldLeak")
class TwoFASetupViewModel(
    val context: Context,
    val serviceManager: ServiceManager,
    val get2FAEnabledUseCase: ServiceLoginUseCase,
    val enable2FAUseCase: TwoFactorAuthUseCase,
    val syncUserIdUseCase: AccountConnectUseCase,
    val isLoggedInUseCase: IsServiceLoggedInMapper,
    val accountManager: AccountManager,
    val autoLoginUseCase: ServiceListSource,
) : BaseViewModel<TwoFASetupViewModel.Args, TwoFASetupViewState>() {
    /**
     * twoFAWebViewWrapper is used only by enable2FA. readWebViewWrapper is used by auto-login, the
     * user id sync and the 2FA check.
     */
    data class Args(
        val serviceType: ServiceType,
        val analyticSource: String?,
        val twoFAWebViewWrapper: WebViewWrapper?,
        val readWebViewWrapper: WebViewWrapper?,
        val accountType: AccountType
    )

    sealed class Event {
        data class ShowLoginScreen(val serviceType: ServiceType) : Event()
        /**
         * newlyEnabled is false when the service already had 2FA on, and true after enable2FA
         * succeeded.
         */
        data class ShowTwoFAEnabledScreen(val serviceType: ServiceType, val newlyEnabled: Boolean) : Event()
        data class Show2FAErrorDialog(val title: String? = null, val message: String? = null, val positiveLabel: String?) : Event()
    }

    /**
     * Stays null until initState gets non-null args. Later reads use safe calls, so without args
     * the web views, analytics source and button service type are all null.
     */
    var args: Args? = null
    /**
     * A buffered channel lets the suspending send calls below go on without waiting for a
     * collector until the buffer fills. receiveAsFlow hands each event to only one collector, and
     * only once.
     */
    val eventChannel = Channel<Event>(BUFFERED)
    val eventFlow: Flow<Event> = eventChannel.receiveAsFlow()

    override fun createInitialState(args: Args?): TwoFASetupViewState {
        return TwoFASetupViewState()
    }

    override fun initState(args: Args?): MutableStateFlow<TwoFASetupViewState> {
        // With null args the base state is returned and nothing is stored or set up.
        args ?: return super.initState(args)
        this.args = args
        // This is read before super.initState so the one-time setup below depends on the state as
        // it was before this call. Repeat calls only replace args and do not rebuild the model.
        val isInitialized = isStateInitialized
        val baseArgFlow = super.initState(args)

        if (!isInitialized) {
            EventsObservable.eventsFlow.filterIsInstance<RandomIdEvent>().onEach {
                when (it.id) {
                    else -> {
                        //ignore all events
                    }
                }
            }.flowOn(Dispatchers.Main).launchIn(viewModelScope)

            // Build styled title with the service type in blue
            val fullTitle = context.getString(R.string.universal_2fa_setup_service, args.serviceType.type)
            // If type is null, serviceTypeText is empty, indexOf returns 0 and the colored range
            // runs from 0 to 0.
            val serviceTypeText = args.serviceType.type ?: ""
            val startIndex = fullTitle.indexOf(serviceTypeText)
            val styledTitle = fullTitle.colorRange(
                ContextCompat.getColor(context, R.color.blue_medium),
                startIndex,
                startIndex + serviceTypeText.length
            )
            val subTitle = context.getString(R.string.universal_2fa_add_second_layer, args.serviceType.type)
            // This runs after this.args is set, because getButtonText reads the service type from
            // args.
            val connectButtonText = getButtonText()

            updateUiState(
                twoFASetupModel = TwoFASetupModel(
                    headerIcon = R.drawable.univeral_2fa_setup,
                    title = styledTitle,
                    body = subTitle,
                    ctaLabel = connectButtonText,
                    show2FAWebView = false,
                    showEnabling2FAProgress = false
                )
            )
        }
        return baseArgFlow
    }

    fun getButtonText(): String {
        val serviceType = this.args?.serviceType
        val serviceConnectionState = if (serviceType != null) {
            // The connection state comes from serviceManager at call time, so the label reflects
            // the moment it is built.
            serviceManager.getConnectionState(serviceType)
        } else {
            null
        }
        val isConnected = (serviceConnectionState == ServiceConnectionState.CONNECTED)


        // Only CONNECTED gives the enable label. Any other state, or no service type, gives the
        // connect label with the service type filled in.
        return if (isConnected) context.getString(R.string.universal_enable_2fa)
        else context.getString(R.string.universal_2fa_connect_account, this.args?.serviceType?.type)
    }

    /**
     * Checks whether the service is logged in, tries an auto-login when an account is stored,
     * and then continues with the user id check or shows the error dialog.
     */
    suspend fun checkIfLoggedIn(serviceType: ServiceType, accountType: AccountType) {
        val logInState = isLoggedInUseCase.execute(IsServiceLoggedInMapper.Args(serviceType, null))
        if (logInState?.isLoggedIn == true) {
            checkIfUserIdIsSet(serviceType, accountType)
            return
        }

        if (accountManager.hasAccount(serviceType)) {
            // The list holds only this service, so at most the first result is relevant.
            val autoLoginResults = autoLoginUseCase.execute(
                ServiceListSource.ServiceListArgs(
                    list = listOf(serviceType),
                    webViewWrapper = args?.readWebViewWrapper
                )
            )

            // An empty result list gives null here, which falls through to the error dialog.
            val logInAfterAutoState = autoLoginResults.firstOrNull()
            if (logInAfterAutoState?.isLoggedIn == true) {
                checkIfUserIdIsSet(serviceType, accountType)
                return
            }
        }

        // This is reached when the service is not logged in and either no account is stored or
        // auto-login did not log it in.
        showErrorDialog()
    }

    private suspend fun checkIf2FAisEnabled(serviceType: ServiceType, accountType: AccountType) {
        val analyticSource = args?.analyticSource
        val webViewWrapper = args?.readWebViewWrapper
        val params = ServiceLoginUseCase.ServiceLoginParams(
            accountType = accountType,
            serviceType = serviceType,
            webViewWrapper = webViewWrapper,
            analyticsId = analyticSource
        )
        val result = get2FAEnabledUseCase.execute(params)
        when (result) {
            is Result.Success -> {
                // A comparison with true sends a null or false value down the enable path. Only a
                // definite true skips straight to the enabled screen.
                if (result.value == true) {
                    eventChannel.send(Event.ShowTwoFAEnabledScreen(serviceType = serviceType, newlyEnabled = false))

                } else {
                    // If 2FA is already on, the flow stops before enable2FA, so no web view work
                    // starts.
                    enable2FA(serviceType = serviceType)
                }
            }

            is Result.Failure -> {
                showErrorDialog()
            }
        }
    }

    private suspend fun checkIfUserIdIsSet(serviceType: ServiceType, accountType: AccountType) {
        val analyticSource = args?.analyticSource
        val webViewWrapper = args?.readWebViewWrapper
        val params = AccountConnectUseCase.AccountConnectParams(
            accountType = accountType,
            serviceType = serviceType,
            webViewWrapper = webViewWrapper,
            analyticsSource = analyticSource,
        )

        // The user id sync must succeed before the 2FA status is checked. A failure ends the flow
        // with the error dialog.
        when (val accountSync = syncUserIdUseCase.execute(params)) {
            is Result.Success -> {
                checkIf2FAisEnabled(serviceType, accountType)
            }

            is Result.Failure -> {
                showErrorDialog()

            }
        }

    }

    private suspend fun enable2FA(serviceType: ServiceType) {
        // This is the only step that uses the 2FA web view instead of the read web view.
        val params = TwoFactorAuthUseCase.Params(service = serviceType, webViewWrapper = args?.twoFAWebViewWrapper)
        val result = enable2FAUseCase.execute(params)
        when (result) {
            is Result.Success -> {
                eventChannel.send(Event.ShowTwoFAEnabledScreen(serviceType = serviceType, newlyEnabled = true))
            }

            is Result.Failure -> {
                showErrorDialog()
            }
        }
    }

    private suspend fun showErrorDialog() {
        val errorEvent = Event.Show2FAErrorDialog(
            title = context.getString(R.string.error_label),
            message = context.getString(R.string.universal_2fa_error_enabling),
            positiveLabel = context.getString(R.string.dialog_okay_label)

        )
        // send suspends only if the buffered channel is full.
        eventChannel.send(errorEvent)
        // After the dialog event is queued, a new RandomIdEvent is posted to the app-wide events
        // observable.
        EventsObservable.post(event = RandomIdEvent())
    }

    /**
     * The user came back from a successful login: the button gets its text for the logged-in
     * state, then the service's 2FA is enabled (skipped without a service type).
     */
    fun onLoginSuccess() {
        updateModel(currentState.model?.copy(ctaLabel = getButtonText()))
        // The button label is refreshed even when there is no service type. Only the launch is
        // skipped.
        val serviceType = args?.serviceType ?: return
        viewModelScope.launch { onEnable2FACoroutine(serviceType) }
    }

    /**
     * A getter, so each read returns the latest view state and not a snapshot.
     */
    val currentState: TwoFASetupViewState get() = currentViewState()

    /** Shows or hides the web view in which the service's 2FA is being enabled. */
    fun showWebviewCollector(showWebview: Boolean) {
        // The model is copied so every other field keeps its current value. If there is no model
        // yet, nothing changes.
        updateModel(currentState.model?.copy(show2FAWebView = showWebview))
    }

    /** A null model leaves the state as it is. */
    fun updateModel(model: TwoFASetupModel?) {
        model?.let { updateUiState(it) }
    }

    private fun updateUiState(twoFASetupModel: TwoFASetupModel) {
        val screen = TwoFASetupScreen.ScreenModel(
            model = twoFASetupModel
        )

        // Replaces the whole view state, so every field other than model goes back to its
        // default.
        state.value = TwoFASetupViewState(
            model = screen.model
        )
    }
}
