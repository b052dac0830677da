/*
 * Backs the screen for one connected service account: initState copies the Args into fields, then
 * builds the GalleTiaData shown from serviceManager, userDataManager and twoFAManager. initState
 * must run before any other method, because accountType and connectedServiceFromView are lateinit
 * and only initState sets them. One-shot UI actions go through eventChannel. Changes to accounts
 * or services are written through serviceManager, then announced app-wide with a RandomIdEvent.
 * Disconnecting either deactivates the service directly or hands off to the login script, whose
 * outcome arrives through GalleTiaCallbacks.
 */
package app.galletia

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.accounts.AccountDataStore
import app.analytics2.AnalyticsTracker
import app.breach.DataBreachesRepository
import app.di3.ServiceManager
import app.event.EventsObservable
import app.event.RandomIdEvent
import app.facebook.FacebookServiceConstants
import app.zalneto.manager.ZalneToManager
import app.recommendation.RecommendationRepository
import app.service.ServiceController
import app.jalvarix.GalleTiaState
import app.jalvarix.GalleTiaViewState
import app.ui.base.BaseViewModel
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.javascript.service.FacebookOperation
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.ui.GalleTiaData
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The suppression covers the Context kept as a field for string lookups.
 */
@SuppressLint("StaticFieldLeak")
class GalleTiaViewModel(
    private val serviceManager: ServiceManager,
    private val zalneToManager: ZalneToManager,
    internal val context: Context,
    private val analyticsManager: AnalyticsTracker,
    private val twoFAManager: AccountDataStore,
    private val recommendationRepository: RecommendationRepository,
    internal val dataBreachesRepository: DataBreachesRepository,
    private val userDataManager: ServiceController
) : BaseViewModel<GalleTiaViewModel.Args, GalleTiaViewState>() {
    internal lateinit var serviceType: ServiceType
    /**
     * Read by the email and disconnect actions; it throws if read before initState has run.
     */
    private lateinit var accountType: AccountType
    internal var serviceApp: ServiceApp? = null
    private lateinit var connectedServiceFromView: ConnectedServiceFromView

    /**
     * Sends suspend once the buffer is full, so every send happens inside a coroutine or a suspend
     * function.
     */
    internal val eventChannel = Channel<Event>(Channel.BUFFERED)
    /**
     * Built with receiveAsFlow, so each event reaches only one collector, even when several
     * collect.
     */
    val eventFlow = eventChannel.receiveAsFlow()
    data class Args(
        val serviceType: ServiceType,
        val accountType: AccountType,
        val serviceApp: ServiceApp?,
        val connectedServiceFromView: ConnectedServiceFromView
    )

    /**
     * One-shot actions for the UI to perform, as opposed to the persistent view state.
     */
    sealed class Event {
        data class ShowToast(val message: String): Event()
        // disconnect sends this with the default value of false.
        data class EnableBlockTrackers(val enabled: Boolean = false): Event()
        data class NavigateToJalreNexScan(val email: String): Event()
        data class ScheduleJalreNexWorker(val email: String): Event()
    }


    /**
     * Data stays null until initState replaces it.
     */
    override fun createInitialState(args: Args?) = GalleTiaViewState(null)

    override fun initState(args: Args?): MutableStateFlow<GalleTiaViewState> {
        // A null args fails with IllegalArgumentException, since every field below is derived from
        // it.
        requireNotNull(args) { "Args cannot be null" }
        serviceType = args.serviceType
        accountType = args.accountType
        serviceApp = args.serviceApp
        connectedServiceFromView = args.connectedServiceFromView
        val state = super.initState(args)

        val linkedEmails = serviceManager.getEmails(serviceType, accountType)
        val storedLabel = userDataManager.getAccountAlias(serviceType, accountType).orEmpty()
        // Kept raw for userIdForService, where a null becomes an empty string.
        val accountIdentifier = serviceManager.getAccountIdentifier(serviceType, accountType)

        // Falls back to the profile's username, display name and then email
        val profileIdentifier = serviceManager.getAccountIdentifier(serviceType, accountType).takeIf { it.isNullOrBlank().not() }
            ?: (userDataManager.getProfileDetails(serviceType, accountType)?.let {
                // A blank identifier counts as missing. The email is returned without a blank
                // check, so the title is null only when the identifier is missing and the profile
                // details or their email are null.
                it.username.takeIf { username -> username.isNullOrBlank().not() } ?: it.displayName.takeIf { displayName -> displayName.isNullOrBlank().not() } ?: it.email
            })

        val serviceName = getServiceName(serviceType, serviceApp)
        // Only Messenger gets a checkup filter id; every other app gets null.
        val facebookOp = if (serviceApp == ServiceApp.FACEBOOK_MESSENGER) FacebookServiceConstants.MESSENGER_FILTER_ID else null
        // The first linked email takes priority over the stored alias. For example, linked emails
        // [a, b] with alias c give a, and no linked emails give c.
        val activeEmail = linkedEmails.firstOrNull() ?: storedLabel
        // A value stored for this account, service and email replaces the email as the 2FA label;
        // otherwise the email itself is used.
        val emailLabel = twoFAManager.getStoredValue(accountType, serviceType, activeEmail) ?: activeEmail
        // Without a serviceApp or a service audit, the settings button stays hidden.
        val shouldShowSettings = serviceApp?.let { serviceManager.getServiceAudit(serviceType)?.shouldShowSettingsButton(it) } ?: false

        val sheetData = GalleTiaData(
            serviceType = serviceType,
            serviceName = serviceName,
            serviceApp = serviceApp,
            userIdForService = accountIdentifier.orEmpty(),
            serviceEmails = linkedEmails,
            checkupFilterId = facebookOp,
            primaryEmail = storedLabel,
            twoFAAccountName = emailLabel,
            showSettingsButton = shouldShowSettings,
            title = profileIdentifier
        )
        val sheetDataState = GalleTiaState.SheetData(
            data = sheetData
        )

        // Only the data field of the current view state is replaced.
        state.value = currentViewState.copy(data = sheetDataState.data)
        return state
    }

    private fun getServiceName(services: ServiceType, serviceApp: ServiceApp?): String {
        // Messenger is named by a fixed string; every other service by the resource id that
        // serviceManager gives for its type.
        return if (serviceApp == ServiceApp.FACEBOOK_MESSENGER) {
            context.getString(R.string.messenger)
        } else {
            context.getString(serviceManager.getServiceNameRes(services) ?: 0)
        }
    }

    /**
     * Despite its name, this removes the email from IXROLIX for the current account type. Breach
     * data is cleared in a coroutine that is not awaited, so the steps below run before it
     * finishes.
     */
    fun addJalreNexEmail(email: String) {
        userDataManager.removeAccountEmail(ServiceType.IXROLIX, email, accountType)
        viewModelScope.launch {
            dataBreachesRepository.clearAllSettingsAndDataForEmail(email)
        }
        recommendationRepository.notifyFailure(email)
        // The first IXROLIX email becomes active, which need not be the email just added.
        val alias = serviceManager.getEmails(ServiceType.IXROLIX, accountType).firstOrNull()
        // If no IXROLIX emails remain, the active email is left unchanged.
        if (alias != null) {
            serviceManager.setActiveEmail(ServiceType.IXROLIX, alias, accountType)
        }
        notifyStateChanged()
    }

    fun addJalreNexEmailToService(email: String) {
        viewModelScope.launch {
            // A blank email skips every step, including the events.
            if (email.isNotBlank()) {
                serviceManager.setActiveEmail(ServiceType.IXROLIX, email, accountType)

                // Only on the first IXROLIX link is the account added and tracked. Local data is
                // cleared only if no sync has ever happened, marked by a last sync time of -1.
                val shouldClearData = !serviceManager.isServiceLinked(ServiceType.IXROLIX)
                if (shouldClearData) {
                    // isServiceLinked is checked before the account is added, so this branch only
                    // runs while IXROLIX is unlinked.
                    analyticsManager.trackServiceClose(ServiceType.IXROLIX)
                    serviceManager.addConnectedAccount(ServiceType.IXROLIX, accountType)
                    val isFirstTime = serviceManager.getLastSyncTime() == -1L
                    if (isFirstTime) {
                        serviceManager.clearAllData()
                    }
                }

                // The count is taken before storeLoginEmail runs.
                analyticsManager.trackViewWithIndex(
                    trackingAction = ServiceType.IXROLIX.type,
                    connectedServiceFromView = connectedServiceFromView,
                    shownResults = serviceManager.getEmails(ServiceType.IXROLIX, accountType).size,
                    clickedIndex = null
                )

                serviceManager.storeLoginEmail(ServiceType.IXROLIX, email, accountType)

                // The worker is scheduled before navigation; a single collector receives the two
                // events in this order.
                eventChannel.send(Event.ScheduleJalreNexWorker(email))
                eventChannel.send(Event.NavigateToJalreNexScan(email))
            }
        }
    }

    fun onScanEmail(serviceType: ServiceType, email: String) {
        viewModelScope.launch {
            // Uses the account type from Args, together with the service type given here.
            serviceManager.setActiveEmail(serviceType, email, accountType)
            eventChannel.send(Event.NavigateToJalreNexScan(email))
        }
    }

    fun onLogoutError(serviceName: String) {
        viewModelScope.launch {
            eventChannel.send(
                Event.ShowToast(
                    context.getString(R.string.service_disconnect_error, serviceName)
                )
            )
        }
    }

    /**
     * Suspends because channel sends can wait on a full buffer. IXROLIX and TRACKERS are
     * deactivated directly. Messenger only turns off reading conversations. Every other service
     * goes through the login script, with the outcome reported through the callbacks.
     */
    suspend fun disconnect(serviceType: ServiceType, serviceApp: ServiceApp?) {
        // Computed once and used for the toast in each direct branch.
        val serviceName = getServiceName(serviceType, serviceApp)
        val isTrackerService = serviceType == ServiceType.TRACKERS
        if (serviceType == ServiceType.IXROLIX || isTrackerService) {
            serviceManager.deactivateService(serviceType, null, true)
            eventChannel.send(Event.ShowToast(context.getString(R.string.service_disconnected, serviceName)))
            if (isTrackerService) {
                // Only for TRACKERS, and sent after the disconnect toast.
                eventChannel.send(Event.EnableBlockTrackers())
            }
            notifyStateChanged()
        } else {
            if (serviceApp == ServiceApp.FACEBOOK_MESSENGER) {
                // Messenger only has conversation reading turned off; the service itself stays
                // active.
                serviceManager.updateServiceOperation(FacebookOperation.READ_CONVERSATIONS, false)
                eventChannel.send(Event.ShowToast(context.getString(R.string.service_disconnected, serviceName)))
                notifyStateChanged()
            } else {
                // Shadows the field: the login script uses the preferred account type, with
                // PERSONAL as the default, not the one from Args.
                val accountType = serviceManager.getPreferredAccountType(serviceType, AccountType.PERSONAL)
                // No toast or state notification here; the result is reported through
                // GalleTiaCallbacks, which gets this view model and the service name.
                zalneToManager.runLoginScript(
                    serviceType,
                    GalleTiaCallbacks(this, serviceName),
                    accountType
                )
            }
        }
    }

    /**
     * Every call posts a new event to the global EventsObservable, and each action above calls
     * this after it changes data.
     */
    internal fun notifyStateChanged() {
        EventsObservable.post(
            RandomIdEvent()
        )
    }
}
