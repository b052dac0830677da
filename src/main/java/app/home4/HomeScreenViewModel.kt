/*
 * Keeps the home screen's state in a MutableStateFlow of HomeScreenViewState and rebuilds it when
 * app events, a return to the foreground or a direct call ask for a refresh. startObserving must
 * be called before the state is read. Its first call builds the initial state, subscribes to the
 * event bus, registers the protect and app-status observers, and starts the refresh and the start
 * tasks; later calls only dismiss a pending booster and refresh. Each refresh cancels the previous
 * collection of the home screen use case and passes every emitted partial state to reduce, which
 * copies one section into the state. onCleared removes the observers and cancels the running
 * refresh.
 */
package app.home4

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.alerts.AlertsPolicy
import app.alerts2.AlertHandler
import app.analytics2.AnalyticsTracker
import app.battery2.MonitoringState
import app.chat.text.PreferencesMigrator
import circle.repo.CircleRepository
import app.circle.GetTeamBreachesUseCase
import family.invite.FamilyInviteFlowEvent
import devicesecurity.DeviceSecurityService
import app.event.AppEvent
import app.event.EventsObservable
import app.event.HomeRefreshEvent
import app.event.ProtectionChangedEvent
import app.events2.AccountChangedEvent
import app.events2.AlertsChangedEvent
import app.events2.DeviceChangedEvent
import app.events2.ServicesChangedEvent
import app.events2.SubscriptionChangedEvent
import com.dorlalin.core.entity.faq.FAQ
import app.faq.FaqRepository
import app.feature.Feature
import app.home.HomeScreenPvs
import app.home.HomeScreenViewState
import app.injection.ConsentStore
import app.interactor.UseCase
import app.logic.protect.ProtectManager
import home.HomeRefresher
import app.report.ReportRepository
import app.riskfactor.RiskFactorGoalTracker
import app.riskstate.RiskState
import app.service.ServiceController
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import app.usecase.BoosterTriggerIntentHandler
import app.usecase.VaultSectionFlow
import app.usecase.insurance.ConnectedServiceUseCase
import app.windowsize.WindowSizeInfo
import com.dorlalin.circle.networking.entities.CircleType
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.core.entity.protection.ProtectionCategory
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.system.AppMonitoringStatus
import com.dorlalin.core.entity.system.AppVisibilityState
import com.dorlalin.core.entity.allevex.WifiAccessPoint
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * protectManager is only a constructor parameter because it is used once, in init; every other
 * dependency is kept as a field.
 */
@SuppressLint("StaticFieldLeak")
class HomeScreenViewModel(
    internal val context: Context,
    internal val contentAccessManager: AlertsPolicy,
    internal val userDataManager: ServiceController,
    internal val alertManager: AlertHandler,
    internal val circleRepo: circle.repo.CircleRepository,
    internal val deviceSecurityService: DeviceSecurityService,
    internal val riskFactorGoalTracker: RiskFactorGoalTracker,
    internal val reportRepository: ReportRepository,
    protectManager: ProtectManager,
    internal val getHomeScreenUiUseCase: VaultSectionFlow,
    internal val backgroundProtectTask: HomeRefresher,
    internal val autoConnectInsuranceServiceUseCase: ConnectedServiceUseCase,
    internal val windowInfoRepo: WindowSizeInfo,
    internal val faqRepository: FaqRepository,
    internal val handleLaunchIntentUseCase: BoosterTriggerIntentHandler,
    internal val analyticsManager: AnalyticsTracker,
    internal val flagger: ConsentStore,
    internal val insuranceEntitlementRepo: RiskState,
    internal val getTeamBreachesUseCase: GetTeamBreachesUseCase
) : BaseViewModel<ViewEvent, HomeScreenViewState>() {

    /**
     * Opens the private "alerts_prefs_v2" preferences and runs the migrator on them unless the
     * stored marker equals "_v2". A missing marker reads as the default and so does not equal
     * "_v2", which means a store with no marker goes through the migrator.
     */
    internal val preferences: SharedPreferences =
        context.getSharedPreferences("alerts_prefs_v2", Context.MODE_PRIVATE).also { prefs ->
            val lastVer = prefs.getString("last_migrated_version_key", "") as String
            if (lastVer != "_v2") {
                try {
                    PreferencesMigrator.migratePreferences("alerts_prefs_v2", prefs, context, false)
                } catch (e: Exception) {
                }
            }
        }


    /**
     * Declared after preferences because property initializers run top to bottom, so HomeSettings
     * receives the preferences after the migration step.
     */
    internal val homeSettings = HomeSettings(preferences)

    var isSheetVisible: Boolean = false


    /**
     * The collection that currently feeds reduce. Each refresh replaces it and onCleared cancels
     * it.
     */
    private var refreshJob: Job? = null
    /**
     * Starts at BACKGROUND, so the first status that reports appInForeground also triggers a
     * refresh.
     */
    private var appVisibilityState: AppVisibilityState = AppVisibilityState.BACKGROUND
    private val protectObserver = ProtectObserver()
    /**
     * Refreshes only when the last recorded visibility is BACKGROUND and the new status reports
     * appInForeground, then records the new visibility. For example, a BACKGROUND record followed
     * by a status with appInForeground true refreshes once; if that status carries a foreground
     * visibility, the statuses after it do not refresh again.
     */
    private val appStatusObserver: Observer<AppMonitoringStatus> = Observer<AppMonitoringStatus> { appStatus ->
        if (appVisibilityState == AppVisibilityState.BACKGROUND
            && appStatus.appInForeground
        ) {
            // refreshHomeScreen is not suspending and launches its own coroutine, so this launch
            // only wraps the call.
            viewModelScope.launch {
                refreshHomeScreen()
            }
        }
        appVisibilityState = appStatus.appVisibilityState
    }

    /**
     * receiveAsFlow hands each sent value to just one collector, unlike a shared flow. BUFFERED
     * lets senders continue until the channel's default buffer is full.
     */
    internal val refreshChannel = Channel<Any>(Channel.BUFFERED)
    internal val refreshFlow = refreshChannel.receiveAsFlow()

    /**
     * Matched by exact class equality in startObserving, so a subclass of one of these events does
     * not trigger a refresh.
     */
    internal val eventTypes: Set<Class<out AppEvent>> = setOf(
        AccountChangedEvent::class.java,
        AlertsChangedEvent::class.java,
        ServicesChangedEvent::class.java,
        ProtectionChangedEvent::class.java,
        FamilyInviteFlowEvent::class.java,
        HomeRefreshEvent::class.java,
        SubscriptionChangedEvent::class.java,
        DeviceChangedEvent::class.java
    )

    /**
     * Runs after all the property initializers above it. The notifications flag is set from
     * whether the window is expanded or medium.
     */
    init {
        protectManager.notifyStatusChanged()
        userDataManager.setNotificationsEnabled(windowInfoRepo.isExpandedOrMedium())
    }

    /**
     * Asks the service for a pending booster id and, if there is one, passes it to activateBooster
     * with false. A null id does nothing.
     */
    internal suspend fun dismissBooster() {
        val boosterId: BoosterId? = deviceSecurityService.getPendingBoosterId()
        boosterId?.let { alertManager.activateBooster(it, false) }
    }

    /**
     * The isStateInitialized check makes the subscriptions and observer registrations happen once,
     * so repeated calls do not stack collectors. Every call returns the same state flow.
     */
    fun startObserving(event: ViewEvent?): MutableStateFlow<HomeScreenViewState> {
        if (!isStateInitialized()) {
            state = MutableStateFlow(createState())
            val events = EventsObservable.eventsFlow
            // Each matching event calls refreshHomeScreen. Because each refresh cancels the one
            // before, a burst of events ends with only the last collection running.
            events.filter { it.javaClass in eventTypes }
                .onEach { refreshHomeScreen() }
                .launchIn(viewModelScope)

            // The same protectObserver instance is removed in onCleared, so removal depends on
            // this field keeping one object.
            backgroundProtectTask.addObserver(protectObserver)
            // observeForever has no lifecycle owner, so this observer stays registered until
            // onCleared removes it.
            MonitoringState.statusLiveData.observeForever(appStatusObserver)

            // HomeRefreshEvent is also in eventTypes, so one such event both refreshes the screen
            // and dismisses the booster, through two separate collectors.
            events.filterIsInstance<HomeRefreshEvent>()
                .onEach { dismissBooster() }
                .launchIn(viewModelScope)

            // The refresh and the home screen's start tasks (the booster dismissal, then its prompts:
            // rate the app, review survey) are each started in their own coroutine, so neither waits for the other.
            refreshHomeScreen()

            viewModelScope.launch {
                InitializeHomeScreenLambda(this@HomeScreenViewModel)()
            }
        } else {
            // Later calls skip the setup and only repeat the booster dismissal and the refresh.
            viewModelScope.launch {
                dismissBooster()
            }
            refreshHomeScreen()
        }
        return state
    }

    /**
     * The free-user FAB shows only when the screen is not a tablet, it is the first launch,
     * tracking is not allowed and HOME_V5 is not allowed. isNewAdsFabAllowed reads the same
     * HOME_V5 flag, so the two FAB flags are never both true. MY_PRIVACY is read through this view
     * model's own flagger, while HOME_V5 is read through contentAccessManager's.
     */
    fun createState(): HomeScreenViewState {
        val isTabletScreen = windowInfoRepo.isExpandedOrMedium()
        val shouldShowFabForFreeUsers = !isTabletScreen && userDataManager.isFirstLaunch() &&
            !userDataManager.isTrackingAllowed() && !contentAccessManager.flagger.isAllowed(Feature.HOME_V5)
        val shouldShowNewHomeDesign = flagger.isAllowed(Feature.MY_PRIVACY)
        val isNewAdsFabAllowed = contentAccessManager.flagger.isAllowed(Feature.HOME_V5)
        val showPlusBooster = insuranceEntitlementRepo.getLabel()
        // Sections start empty and all section loading flags start set.
        return HomeScreenViewState(
            null, null, null, null, null, null, null, null, null, null, null, null,
            true, true, true, true, true, true, true, true, true, true, true, true,
            false, false,
            shouldShowNewHomeDesign,
            shouldShowFabForFreeUsers,
            false,
            isNewAdsFabAllowed,
            false,
            null,
            null,
            showPlusBooster
        )
    }

    /**
     * Removes both observers registered in startObserving and stops the refresh collection before
     * the base class clears.
     */
    override fun onCleared() {
        backgroundProtectTask.removeObserver(protectObserver)
        MonitoringState.statusLiveData.removeObserver(appStatusObserver)
        refreshJob?.cancel(null)
        super.onCleared()
    }

    /**
     * The cancel runs inside the launched coroutine, so when calls come quickly each one cancels
     * whatever job is current when it runs. The use case is invoked with UseCase.None and
     * Dispatchers.IO. Every emitted value is cast to HomeScreenPvs, and a value of any other type
     * throws in the collector.
     */
    fun refreshHomeScreen() {
        viewModelScope.launch {
            refreshJob?.cancel(null)
            refreshJob = getHomeScreenUiUseCase(UseCase.None(), Dispatchers.IO)
                .onEach { reduce(it as HomeScreenPvs) }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Delegates to createState, so the base class's initial state and startObserving's state share
     * the same flags.
     */
    override fun createInitialState(params: ViewEvent?): HomeScreenViewState = createState()

    /** Hands an intent the activity received to the launch-intent use case. */
    fun getFromIntentIfBreach(intent: android.content.Intent) {
        // Runs in its own coroutine, so the caller does not wait for the intent to be handled.
        viewModelScope.launch { HandleLaunchIntentLambda(this@HomeScreenViewModel, intent)() }
    }

    /**
     * Each retrieved section copies its item into the state and clears its own loading flag. The
     * 2FA, team, search bar and default results leave the loading flags unchanged.
     */
    fun reduce(partialState: HomeScreenPvs) {
        // Used as an expression with no else branch, this when must cover every HomeScreenPvs
        // subtype, so a new subtype fails to compile until it gets a branch here. Each branch
        // reads state.value and writes back a copy. DefaultHolder only turns off the shield
        // animation, and the two alert cards have no loading flag.
        state.value = when (partialState) {
            is HomeScreenPvs.RetrievedPersonalAlertCardPVS ->
                state.value.copy(personalAlertCardType = partialState.personalAlertCard)
            is HomeScreenPvs.RetrievedMyIdentitySectionPVS ->
                state.value.copy(myIdentitySectionItem = partialState.myIdentitySectionItem, myIdentitySectionLoading = false)
            is HomeScreenPvs.RetrievedMyWorkDeviceSectionPVS ->
                state.value.copy(myWorkDeviceSectionItem = partialState.myDeviceSectionItem, myWorkDeviceSectionLoading = false)
            is HomeScreenPvs.RetrievedMyPersonalDeviceSectionPVS ->
                state.value.copy(myPersonalDeviceSectionItem = partialState.myDeviceSectionItem, myPersonalDeviceSectionLoading = false)
            is HomeScreenPvs.RetrievedMyPersonalVaultSectionPVS ->
                state.value.copy(myPersonalVaultSectionItem = partialState.myVaultSectionItem, myPersonalVaultSectionLoading = false)
            is HomeScreenPvs.DefaultHolder -> state.value.copy(showShieldAnimation = false)
            is HomeScreenPvs.RetrievedMyWork2FASectionPVS -> state.value.copy(myWork2FASectionItem = partialState.myWork2FASectionItem)
            is HomeScreenPvs.RetrievedMyTeamSectionPVS -> state.value.copy(myTeamSectionItem = partialState.myTeamSectionItem)
            is HomeScreenPvs.RetrievedMyPrivacySectionPVS ->
                state.value.copy(myPrivacySectionItem = partialState.myPrivacySectionItem, myPrivacySectionLoading = false)
            is HomeScreenPvs.RetrievedMyWorkVaultSectionPVS ->
                state.value.copy(myWorkVaultSectionItem = partialState.myVaultSectionItem, myWorkVaultSectionLoading = false)
            is HomeScreenPvs.RetrievedSearchBarSectionPVS -> state.value.copy(showHomeSearchBar = partialState.showHomeSearchBar)
            is HomeScreenPvs.RetrievedMyMoneySectionPVS ->
                state.value.copy(myMoneySectionItem = partialState.myMoneySectionItem, myMoneySectionLoading = false)
            is HomeScreenPvs.RetrievedWorkAlertCardPVS ->
                state.value.copy(workAlertCardType = partialState.workAlertCard)
            is HomeScreenPvs.RetrievedMyWorkSecuritySectionPVS ->
                state.value.copy(myWorkSecuritySectionItem = partialState.mySecuritySectionItem, myWorkSecuritySectionLoading = false)
            is HomeScreenPvs.RetrievedMyPersonalSecuritySectionPVS ->
                state.value.copy(myPersonalSecuritySectionItem = partialState.mySecuritySectionItem, myPersonalSecuritySectionLoading = false)
            is HomeScreenPvs.RetrievedMyFamilySectionPVS ->
                state.value.copy(myFamilySectionItem = partialState.myFamilySectionItem, myFamilySectionLoading = false)
        }
    }

    class ProtectObserver

    /**
     * Screen destinations. Objects are destinations that take no arguments, and data classes carry
     * the arguments the destination needs.
     */
    sealed class NavigationEvent {
        object NavigateUp : NavigationEvent()
        object NavigateBack : NavigationEvent()
        object ShowProfile : NavigationEvent()

        data class NavigateToProtectionCategory(
            val category: ProtectionCategory,
            val accountType: AccountType
        ) : NavigationEvent()

        data class NavigateToRiskOnboarding(
            val goalName: String,
            val riskFactorArgs: Bundle?
        ) : NavigationEvent()

        data class NavigateToCircleIntro(val circleType: CircleType) : NavigationEvent()

        object ShowDashboard : NavigationEvent()
        object ShowPrivacyPolicy : NavigationEvent()
        object ShowTerms : NavigationEvent()
        object OpenSettings : NavigationEvent()

        data class ShowTorriNixBooster(val breachId: String) : NavigationEvent()

        data class ShowReviewEmailLeakScreen(val email: String) : NavigationEvent()

        data class ShowJalreNexScan(
            val email: String,
            val serviceType: ServiceType?,
            val connectedServiceFromView: ConnectedServiceFromView?,
            val accountType: AccountType?
        ) : NavigationEvent()

        data class ShowNotificationsEducationBooster(
            val isFreeTrialVariant: Boolean,
            val isInOnboarding: Boolean
        ) : NavigationEvent()

        object ShowSettings : NavigationEvent()

        data class NavigateToUnsecuredWifiScreen(val ssid: String) : NavigationEvent()

        data class ShowDeviceSecurityBoosterV1(val autoLaunchDeviceUpdate: Boolean) : NavigationEvent()

        object ShowWelcomeScreen : NavigationEvent()
        object ShowOnboarding : NavigationEvent()

        data class OpenIdInsuranceSignUp(val connectedServiceFromView: ConnectedServiceFromView) :
            NavigationEvent()

        object ShowNotifications : NavigationEvent()
        object ShowSupport : NavigationEvent()

        data class ShowLoginScreen(val serviceType: ServiceType) : NavigationEvent()

        data class ShowHelpScreen(val faq: FAQ) : NavigationEvent()

        /**
         * serviceType defaults to null and comes before accountType, so a caller that leaves out
         * serviceType must pass accountType by name.
         */
        data class NavigateToMyVault(
            val serviceType: ServiceType? = null,
            val accountType: AccountType
        ) : NavigationEvent()

        data class ShowServicesScreen(val settingAction: String?) : NavigationEvent()

        data class NavigateToWebView(val url: String) : NavigationEvent()

        data class NavigateToChatDetails(val conversationId: String) : NavigationEvent()

        data class OpenWebPage(val url: String) : NavigationEvent()

        /**
         * A null wifiAccessPoint is the default, so the details destination may be opened without
         * a specific access point.
         */
        data class NavigateToAlleVexDetails(val wifiAccessPoint: WifiAccessPoint? = null) :
            NavigationEvent()

        object ShowAccountScreen : NavigationEvent()

        /**
         * Both fields have defaults, with analyticsSource set to "home"; ShowSelvaDorSuccessScreen
         * below has no defaults and needs both fields passed.
         */
        data class ShowReferralBonusScreen(
            val extras: Bundle? = null,
            val analyticsSource: String? = "home"
        ) : NavigationEvent()

        data class ShowSelvaDorSuccessScreen(
            val extras: Bundle?,
            val analyticsSource: String?
        ) : NavigationEvent()
    }
}
