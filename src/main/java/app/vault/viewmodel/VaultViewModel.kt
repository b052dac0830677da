/*
 * Backs the vault screen that lists 2FA authentication codes and archived services, and starts the
 * universal 2FA setup and the transfer dialog. initState stores the Params, subscribes once to the
 * app-wide EventsObservable, and launches a load through ViewStateContinuation between
 * LoadingEvent and LoadedEvent. Every state change goes through applyPartialState, which turns a
 * VelreVanEvent into a copy of the current VaultViewState. One-shot UI actions travel separately
 * through the buffered eventChannel, read as uiState. refreshCodes reloads the codes and restarts
 * a countdown timer; onCleared cancels that timer and drops the pending navigator and task event.
 */
package app.vault.viewmodel

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import app.accounts.AccountDataStore
import app.alerts.AlertsPolicy
import app.analytics2.AnalyticsTracker
import app.deeplink.ServiceEntityType
import app.di3.ServiceManager
import app.event.AppEvent
import app.event.EventsObservable
import app.events2.ServiceConfigEvent
import app.events2.ServiceEvent
import app.events2.TaskEvent
import app.events2.TwoFAShowEnterPasswordDialogEvent
import app.feature.Feature
import app.googledrive.GoogleDriveClient
import app.resolution.ResolveListener
import app.resolution.ResolveTask
import app.ui.base.BaseViewModel
import app.velrevan.VelreVanEvent
import app.velrevan.VaultViewState
import app.usecase.ArchivedServicesUseCase
import app.usecase.AuthCodesLoadUseCase
import app.usecase.GoogleDrivePermissionUseCase
import app.interactor.execute
import com.dorlalin.R
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel
import com.dorlalin.core.entity.two_fa.BackupCodes
import com.dorlalin.core.entity.vault.ArchivedServiceModel
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The lint suppression covers the Context kept as a constructor property, which serviceName, the
 * toast text and copyToClipboard use.
 */
@SuppressLint("StaticFieldLeak")
class VaultViewModel(
    private val getAuthenticationCodes: AuthCodesLoadUseCase,
    val getArchivedEnabledServices: ArchivedServicesUseCase,
    val googleDriveStatusUseCase: GoogleDrivePermissionUseCase,
    val twoFAManager: AccountDataStore,
    val serviceManager: ServiceManager,
    val context: Context,
    val googleDriveRepository: GoogleDriveClient,
    val contentAccessManager: AlertsPolicy,
    val analyticsManager: AnalyticsTracker
) : BaseViewModel<VaultViewModel.Params, VaultViewState>(),
    ResolveListener {
    /**
     * The buffer lets send return without waiting for a collector until the buffer fills; after
     * that, send suspends in its launched coroutine.
     */
    val eventChannel = Channel<UiEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to exactly one collector, so two collectors would split the
     * events between them rather than both seeing every one.
     */
    val uiState = eventChannel.receiveAsFlow()
    /**
     * deferred reads and writes this same field through property delegation, so setting either
     * name sets both, and onCleared clears both.
     */
    var navigator: ResolveTask? = null
    /**
     * Shared with pendingTaskEvent by delegation; onCleared detaches its callback before dropping
     * the reference.
     */
    private var listener: TaskEvent? = null
    /** The Drive request that resumes the universal 2FA setup once Drive is connected. */
    var pendingTaskEvent: TaskEvent? by this::listener
    /** The script task waiting for the account password (the dialog's submit and cancel answer it). */
    var deferred: ResolveTask? by this::navigator
    /**
     * Read only by the serviceName getter, which falls back to the raw type string when the
     * service manager has no name resource.
     */
    var selectedServiceType: ServiceType? = null
    var pendingUserId: String? = null

    /**
     * Set by each non-null initState call and read by the event handlers at event time, so they
     * use the latest account type; while it is null they skip the refresh.
     */
    var params: Params? = null

    /**
     * Replaced on every refreshCodes call, so at most one timer is held at a time.
     */
    private var countDownTimer: CountDownTimer? = null

    sealed class UiEvent {
        data class Show2faBottomSheet(
            val areBackupCodesMissing: Boolean,
            val serviceType: ServiceEntityType,
            val userEmail: String,
            val userId: String,
            val backupCodes: List<BackupCodes>
        ) : UiEvent()

        data class ShowBackUpCodesBottomSheet(
            val userEmail: String,
            val backupCodes: List<BackupCodes>
        ) : UiEvent()

        data class ShowArchivedContent(val archivedServiceModel: ArchivedServiceModel) : UiEvent()
        data class ShowTwoFAEnterPasswordDialog(
            val serviceName: String,
            val showInvalidPasswordMessage: Boolean
        ) : UiEvent()

        data class ShowToast(val message: String) : UiEvent()
        data class RequestGoogleDriveSignin(val intent: Intent) : UiEvent()
        data class RequestGoogleDrivePermission(val intent: Intent) : UiEvent()
        data class ShowVelreVanSetupFlow(val accountType: AccountType) : UiEvent()
        data class ShowTransferDialog(val code: String) : UiEvent()
    }

    data class Params(
        val serviceType: ServiceType?,
        val accountType: AccountType
    )

    /**
     * A null params returns the base flow without storing anything, subscribing or loading.
     */
    override fun initState(params: Params?): MutableStateFlow<VaultViewState> {
        params ?: return super.initState(params)
        this.params = params
        /**
         * Read before super.initState so it reflects whether state existed before this call.
         */
        val isFirstInitialization = !isStateInitialized()

        // Call super to get the base flow for UI updates
        val baseFlow = super.initState(params)

        // Set up event observation only on first initialization
        if (isFirstInitialization) {
            // Subscribing only on the first call keeps repeated initState calls from handling each
            // app event more than once.
            setupEventObservations(params)
        }

        // Load the vault content on every call
        viewModelScope.launch {
            // Only the first load shows the loading flag; later calls reload in place and pass
            // true as the third argument.
            if (isFirstInitialization) {
                applyPartialState(VelreVanEvent.LoadingEvent)
            }
            ViewStateContinuation(this@VaultViewModel, params, !isFirstInitialization).run()
            applyPartialState(VelreVanEvent.LoadedEvent)
        }

        return baseFlow
    }

    private fun setupEventObservations(params: Params) {
        // Reload the codes when the countdown timer stops
        EventsObservable.eventsFlow
            .filterIsInstance<AppEvent.CountdownTimerStoppedEvent>()
            .onEach {
                // Uses the stored params field rather than the captured argument, so an account
                // type from a later initState call takes effect.
                this@VaultViewModel.params?.let { refreshCodes(it.accountType) }
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)

        // Open the universal 2FA setup when requested
        EventsObservable.eventsFlow
            .filterIsInstance<AppEvent.VelreVanSetupRequestedEvent>()
            .onEach {
                startVelreVanSetup()
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)

        // The services' 2FA scripts show and hide their web view and ask for a password through
        // events; a hidden or re-imported account changes the list.
        EventsObservable.eventsFlow.filterIsInstance<ServiceConfigEvent>()
            .onEach { VaultVisibilityCoroutine(it, this@VaultViewModel).run() }
            .launchIn(viewModelScope)
        // The password dialog request is handed to VaultNameUpdateCoroutine together with this
        // view model.
        EventsObservable.eventsFlow.filterIsInstance<TwoFAShowEnterPasswordDialogEvent>()
            .onEach { VaultNameUpdateCoroutine(it, this@VaultViewModel).run() }
            .launchIn(viewModelScope)
        // Any service event reloads the codes for the current account type.
        EventsObservable.eventsFlow.filterIsInstance<ServiceEvent>()
            .onEach { this@VaultViewModel.params?.let { refreshCodes(it.accountType) } }
            .launchIn(viewModelScope)

        // Observe account update events
        EventsObservable.eventsFlow
            .filterIsInstance<AppEvent.AccountUpdatedEvent>()
            .onEach {
                this@VaultViewModel.params?.let { refreshCodes(it.accountType) }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Only the universal 2FA access flag is set here; every other field keeps the VaultViewState
     * default until an event changes it.
     */
    override fun createInitialState(params: Params?): VaultViewState =
        VaultViewState(
            canAccessVelreVan = contentAccessManager.flagger.isEnabled(Feature.UNIVERSAL_2FA)
        )

    /**
     * Each branch copies the current state and changes one field. Hide2FAWebViewEvent stores the
     * negation of its flag, so Hide2FAWebViewEvent(show = true) sets show2FAWebview to false, as
     * Dismiss does. The when is an expression without else, so a new VelreVanEvent subtype needs
     * its own branch here.
     */
    fun applyPartialState(partialState: VelreVanEvent) {
        // Assigning to the MutableStateFlow emits only when the new state differs from the old
        // one.
        val viewState = state
        viewState.value = when (partialState) {
            is VelreVanEvent.RetrievedAuthenticationCodesEvent ->
                currentViewState().copy(authenticationCodes = partialState.authenticationCodes)
            is VelreVanEvent.RetrievedArchivedServicesEvent ->
                currentViewState().copy(archivedServices = partialState.archivedServices)
            is VelreVanEvent.StatusMessageEvent ->
                currentViewState().copy(statusMessage = partialState.message)
            is VelreVanEvent.LoadingEvent ->
                currentViewState().copy(isLoading2FA = true)
            is VelreVanEvent.LoadedEvent ->
                currentViewState().copy(isLoading2FA = false)
            is VelreVanEvent.RetrievedGoogleDriveStatusEvent ->
                currentViewState().copy(googleDriveStatus = partialState.googleDriveStatus)
            is VelreVanEvent.VelreVanAccessEvent ->
                currentViewState().copy(canAccessVelreVan = partialState.canAccess)
            is VelreVanEvent.Show2FAWebViewEvent ->
                currentViewState().copy(show2FAWebview = partialState.show)
            is VelreVanEvent.Hide2FAWebViewEvent ->
                currentViewState().copy(show2FAWebview = !partialState.show)
            is VelreVanEvent.CountDownProgressEvent ->
                currentViewState().copy(countDownProgress = partialState.progress)
            is VelreVanEvent.Dismiss ->
                currentViewState().copy(show2FAWebview = false)
        }
    }

    /**
     * Same as applyPartialState; it only gives callers a second name for it.
     */
    fun emitEvent(event: VelreVanEvent) = applyPartialState(event)

    /** The display name of the service whose 2FA codes are being fetched. */
    val serviceName: String?
        get() = selectedServiceType?.let { type ->
            serviceManager.getServiceNameRes(type)?.let { context.getString(it) } ?: type.type
        }

    /** Asks for the service account's password, which its 2FA script needs to sign in. */
    fun openService(serviceName: String, showInvalidPasswordMessage: Boolean) {
        // Launched because send can suspend, while this method is called from non-suspending code.
        viewModelScope.launch {
            eventChannel.send(UiEvent.ShowTwoFAEnterPasswordDialog(serviceName, showInvalidPasswordMessage))
        }
    }

    /**
     * The current codes are passed into the use case, and the event it returns is applied like any
     * other partial state.
     */
    suspend fun refreshCodes(accountType: AccountType) {
        applyPartialState(
            getAuthenticationCodes.execute(
                AuthCodesLoadUseCase.Params(currentViewState().authenticationCodes, accountType)
            )
        )
        // Restart the timer that refreshes the codes after the last sync
        countDownTimer?.cancel()
        countDownTimer = null
        // The new timer is built from the last sync time, and start() returns the timer itself, so
        // the field holds the running instance.
        countDownTimer = VaultCountDownTimer(
            this,
            accountType,
            twoFAManager.getLastSyncTime()
        ).start()
    }

    suspend fun startVelreVanSetup() {
        analyticsManager.trackNamedPair("universal2FA", "myVault")
        // Falls back to a personal account when initState has not yet stored params.
        val accountType = params?.accountType ?: AccountType.PERSONAL
        eventChannel.send(UiEvent.ShowVelreVanSetupFlow(accountType))
    }

    override fun onResolveFailed(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        errorMessage: String?,
        extra: Any?
    ) {
        // Shows the failure toast, then clears the loading flag of the item whose id is the
        // recommendation's "id" value.
        viewModelScope.launch {
            eventChannel.send(
                UiEvent.ShowToast(
                    context.getString(R.string.vault_backup_codes_error_toast_message)
                )
            )
            setAuthenticationCodeLoading(
                recommendation.data?.optString("id").orEmpty(),
                loading = false
            )
        }
    }

    /**
     * Only failures are acted on; the progress, start, cancel and completion callbacks do nothing.
     */
    override fun onTaskProgress(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        oldCount: Int,
        newCount: Int,
        extra: Any?
    ) {
    }

    override fun onResolveStarted(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        extra: Any?
    ) {
    }

    override fun onResolveCancelled(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        extra: Any?
    ) {
    }

    override fun onResolveCompleted(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        postponedDays: Int,
        extra: Any?
    ) {
    }

    /**
     * The timer is cancelled so it cannot fire after the view model is gone, and the task event's
     * callback is unhooked before the reference is released.
     */
    override fun onCleared() {
        super.onCleared()
        countDownTimer?.cancel()
        countDownTimer = null
        navigator = null
        listener?.callback = null
        listener = null
    }

    /**
     * Does nothing before the state exists; onResolveFailed uses it to clear the loading flag of a
     * failed item.
     */
    fun setAuthenticationCodeLoading(id: String, loading: Boolean) {
        if (isStateInitialized()) {
            val items = currentViewState().authenticationCodes.toMutableList()
            // Only the first item with a matching id is updated; an unknown id leaves the state
            // untouched. Example: with items A (id "1") and B (id "2") and id "2", the new list is
            // A and a copy of B with isLoading set.
            val model = items.find { it.id == id }
            if (model != null) {
                // The matching item is replaced by an updated copy, and the copied list is then
                // pushed as a new authentication-codes state.
                items[items.indexOf(model)] = model.copy().also { it.isLoading = loading }
                applyPartialState(VelreVanEvent.RetrievedAuthenticationCodesEvent(items))
            }
        }
    }

    /** "Transfer to the free app": hands the item's secret to the transfer dialog. */
    fun transferCodeFreeApp(model: AuthenticationCodesModel) {
        // Runs in viewModelScope, so the work is cancelled with the view model.
        viewModelScope.launch { TransferCodeFreeAppContinuation(model, this@VaultViewModel).run() }
    }

    fun copyToClipboard(text: String) {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label comes from resources, and setting the primary clip replaces whatever the
        // clipboard held before.
        val clip = ClipData.newPlainText(context.getString(R.string.clipboard_label), text)
        clipboard.setPrimaryClip(clip)
    }
}
