package app.cards

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.accounts.AccountDataStore
import app.alerts.AlertsPolicy
import app.allevex.dao.AlleVexService
import app.analytics2.AnalyticsTracker
import app.category.CategoryScreenEvent
import app.category.CategoryScreenViewState
import app.di3.ServiceManager
import app.event.AppEvent
import app.event.EventsObservable
import app.events2.PermissionRequestReturnedEvent
import app.events2.RequestPermissionsEvent
import app.events2.ServiceConfigEvent
import app.events2.ServiceTypeEvent
import app.events2.TwoFAShowEnterPasswordDialogEvent
import app.interactor.UseCase
import app.interactor.execute
import app.navigation2.ProtectionCategoryArgs
import app.recommendation.RecommendationRepository
import app.referral2.ReferralCodeCleaner
import app.service.ServiceController
import app.tornerel.ContactDataLeaksUseCase
import app.twofa.refresh.RefreshAuthCodesUseCase
import app.ui.base.BaseViewModel
import app.usecase.BadgeCardMapper
import app.usecase.Card21Mapper
import app.usecase.CardActionResolver
import app.usecase.CardActionUseCase
import app.usecase.CarouselActionUseCase
import app.usecase.CategoryCardActionResolver
import app.usecase.CategoryCardActionUseCase
import app.usecase.IdentityCardActionUseCase
import app.usecase.ConnectIxroLixEmailUseCase
import app.usecase.ContactDataLeakInviteUseCase
import app.usecase.DataStringCardMapper
import app.usecase.FamilyCardMapper
import app.usecase.GetMyDeviceScreenUseCase
import app.usecase.GetMyFamilyScreenUseCase
import app.usecase.GetMyIdentityScreenUseCase
import app.usecase.GetMyPrivacyScreenUseCase
import app.usecase.GetMySecurityScreenUseCase
import app.usecase.GoogleDrivePermissionUseCase
import app.usecase.InsuranceCardMapper
import app.usecase.MyMoneyInsuranceCardsUseCase
import app.usecase.NullCardMapper
import app.usecase.OnMyDeviceCardClickedUseCase
import app.usecase.OnMyFamilyCtaClickedUseCase
import app.usecase.RoboCallCardMapper
import app.usecase.SecureAddressActionUseCase
import app.usecase.SecurityCardMapper
import app.usecase.ServiceCardMapper
import app.chat.text.IntentHelper
import app.chat.text.isServiceRunning
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.trackerblockerservice.JumboBlockTrackersService
import circle.repo.CircleRepository
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.protection.ProtectionCategory
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.subscription.ReferralInviteType
import com.dorlalin.core.entity.two_fa.BackupCodes
import com.dorlalin.core.service.ServiceType
import app.deeplink.ServiceEntityType
import family.invite.FamilyInviteFlowEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * View model of the protection category screen: loads the cards of one [ProtectionCategory], folds
 * the use cases' [CategoryScreenEvent]s into [CategoryScreenViewState] and turns card taps into
 * [NavigationEvent]s sent through [partialStateChannel]. The constructor order is the one
 * [ViewModelFactory] passes.
 */
class ProtectionCategoryViewModel(
    val ixroLixEmailUseCase: ConnectIxroLixEmailUseCase,
    val alleVexService: AlleVexService,
    val myDeviceScreenUseCase: GetMyDeviceScreenUseCase,
    val myFamilyScreenUseCase: GetMyFamilyScreenUseCase,
    val myIdentityScreenUseCase: GetMyIdentityScreenUseCase,
    val mySecurityScreenUseCase: GetMySecurityScreenUseCase,
    val myPrivacyScreenUseCase: GetMyPrivacyScreenUseCase,
    val myMoneyInsuranceCardsUseCase: MyMoneyInsuranceCardsUseCase,
    val myWork2faScreenUseCase: RefreshAuthCodesUseCase,
    val identityUseCase: CardActionUseCase,
    val moneySecondaryCtaMapper: NullCardMapper,
    val familyMapper: Card21Mapper,
    val deviceUseCase: OnMyDeviceCardClickedUseCase,
    val identityCardActionUseCase: IdentityCardActionUseCase,
    val secureAddressActionUseCase: SecureAddressActionUseCase,
    val securityCardMapper: SecurityCardMapper,
    val categoryCardActionUseCase: CategoryCardActionUseCase,
    val familyCardMapper: FamilyCardMapper,
    val carouselUseCase: CarouselActionUseCase,
    val work2faCardActionUseCase: CategoryCardActionResolver,
    val moneyMapper: CardActionResolver,
    val onMyFamilyCtaClickedUseCase: OnMyFamilyCtaClickedUseCase,
    val deviceSecondaryCtaMapper: DataStringCardMapper,
    val roboCallCardMapper: RoboCallCardMapper,
    val badgeCardMapper: BadgeCardMapper,
    val serviceCardMapper: ServiceCardMapper,
    val context: Context,
    val analyticsManager: AnalyticsTracker,
    val insuranceCardMapper: InsuranceCardMapper,
    val contactDataLeakInviteUseCase: ContactDataLeakInviteUseCase,
    val contentAccessManager: AlertsPolicy,
    val userDataManager: ServiceController,
    val serviceManager: ServiceManager,
    val recommendationRepo: RecommendationRepository,
    val circleRepo: CircleRepository,
    val contactDataLeaksUseCase: ContactDataLeaksUseCase,
    val referralRepository: ReferralCodeCleaner,
    val twoFaManager: AccountDataStore,
    val googleDriveStatusUseCase: GoogleDrivePermissionUseCase,
) : BaseViewModel<ProtectionCategoryArgs, CategoryScreenViewState>() {

    /** The screen's arguments, kept from [initState]; null until then. */
    var args: ProtectionCategoryArgs? = null
        private set

    /** Navigation events and other one-off results for the fragment. */
    val partialStateChannel = Channel<Any>(Channel.BUFFERED)
    val navigationEvents: Flow<Any> = partialStateChannel.receiveAsFlow()

    /** Set while the contacts permission request is out, so only its own result is handled. */
    var permissionRequested = false

    /** The resolve task waiting for the password asked by [NavigationEvent.TwoFaEnterPasswordDialog]. */
    var serviceListener: app.resolution.ResolveTask? = null

    /** App events that reload the category; matched by exact class in [ClassFilteredEventFlow]. */
    val permissionActivityClasses: List<Class<*>> = listOf(
        ServiceTypeEvent::class.java,
        FamilyInviteFlowEvent::class.java,
    )

    private var loadJob: Job? = null

    override fun createInitialState(params: ProtectionCategoryArgs?): CategoryScreenViewState {
        args = params
        val category = params?.category ?: ProtectionCategory.IDENTITY
        return CategoryScreenViewState(
            isLoading = true,
            category = category,
            items = emptyList(),
            show2FAWebView = false,
            title = "",
            subtitle = null,
            show2FACountDownTimer = false,
            twoFaCopiedData = null,
        )
    }

    override fun initState(params: ProtectionCategoryArgs?): kotlinx.coroutines.flow.MutableStateFlow<CategoryScreenViewState> {
        val firstCall = !isStateInitialized()
        val flow = super.initState(params)
        if (firstCall) {
            val category = flow.value.category
            observeEventsFlow(category)
            loadCategory(category, true)
        }
        return flow
    }

    /** Loads the cards of [category] again from its use case. */
    fun refreshCategoryScreen(category: ProtectionCategory, isInitialLoad: Boolean) {
        loadCategory(category, isInitialLoad)
    }

    /** Collects the category's use case; each event it gives is folded into the state. */
    fun loadCategory(category: ProtectionCategory, isInitialLoad: Boolean) {
        val accountType = args?.accountType ?: AccountType.PERSONAL
        val flow: Flow<CategoryScreenEvent> = when (category) {
            ProtectionCategory.IDENTITY -> myIdentityScreenUseCase.observe(UseCase.None())
            ProtectionCategory.DEVICE -> myDeviceScreenUseCase.observe(UseCase.None())
            ProtectionCategory.MONEY -> myMoneyInsuranceCardsUseCase.observe(UseCase.None())
            ProtectionCategory.FAMILY -> myFamilyScreenUseCase.observe(isInitialLoad)
            ProtectionCategory.PRIVACY -> myPrivacyScreenUseCase.observe(UseCase.None())
            ProtectionCategory.SECURITY -> mySecurityScreenUseCase.observe(accountType)
            ProtectionCategory.WORK_2FA -> myWork2faScreenUseCase.observe(RefreshAuthCodesUseCase.Params(isInitialLoad, true))
        }
        loadJob?.cancel()
        loadJob = flow.onEach { applyPartialState(it) }.launchIn(viewModelScope)
    }

    /** Folds one use-case result into the state. */
    fun applyPartialState(event: CategoryScreenEvent) {
        val current = state.value
        state.value = when (event) {
            is CategoryScreenEvent.RetrievedCardItem -> current.copy(
                isLoading = false,
                items = (current.items.filter { it.id != event.item.id } + event.item)
                    .sortedWith(CategoryIdComparator())
                    .sortedWith(SpanCountComparator()),
            )
            is CategoryScreenEvent.Show2FACountDown -> current.copy(show2FACountDownTimer = event.show2FACountDownTimer)
            is CategoryScreenEvent.Show2FACopiedView -> current.copy(twoFaCopiedData = event.twoFaCopiedData)
            is CategoryScreenEvent.Show2FAWebView -> current.copy(show2FAWebView = event.show2FAWebView)
            // The category screen has no error view; a shown error only ends the loading state.
            is CategoryScreenEvent.ShowError -> if (event.showError) current.copy(isLoading = false) else current
        }
    }

    /** Folds an event sent by the screen into the state. */
    fun sendEvent(event: CategoryScreenEvent) {
        applyPartialState(event)
    }

    private fun observeEventsFlow(category: ProtectionCategory) {
        val events = EventsObservable.eventsFlow
        // A connected or disconnected service refreshes the work 2FA codes.
        AccountEventFlow(events).onEach {
            if (category == ProtectionCategory.WORK_2FA) {
                refreshCategoryScreen(category, false)
            }
        }.launchIn(viewModelScope)
        FilteredFlow(events).onEach {
            ObservePermissionResults(this, it as PermissionRequestReturnedEvent)()
        }.launchIn(viewModelScope)
        ServiceConfigEventFlow(events).onEach {
            ObserveSummaryEvents(this)(it as ServiceConfigEvent)
        }.launchIn(viewModelScope)
        EnterPasswordDialogEventFlow(events).onEach {
            ObserveSummaryUpdates(this)(it as TwoFAShowEnterPasswordDialogEvent)
        }.launchIn(viewModelScope)
        ClassFilteredEventFlow(events, this).onEach { event: AppEvent ->
            // A family invite reloads only the family screen; other events refresh the category.
            if (event is FamilyInviteFlowEvent) {
                if (category == ProtectionCategory.FAMILY) {
                    refreshCategoryScreen(category, true)
                }
            } else {
                refreshCategoryScreen(category, false)
            }
        }.launchIn(viewModelScope)
    }

    /** Asks the fragment for the contacts permission; the result comes back as a permission event. */
    suspend fun checkContactPermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            partialStateChannel.send(NavigationEvent.ContactDataLeaksListScreen(getReferralInviteType()))
        } else {
            permissionRequested = true
            partialStateChannel.send(NavigationEvent.ContactPermissionDeniedAction)
        }
    }

    /** Family circles invite by the circle share sheet; everyone else shares the data-leaks invite. */
    suspend fun getReferralInviteType(): ReferralInviteType =
        if (circleRepo.hasFamilyCircle()) {
            ReferralInviteType.SHARE_SHEET_CIRCLE_INVITE
        } else {
            ReferralInviteType.SHARE_SHEET_CONTACT_DATA_LEAKS_v1
        }

    /**
     * The screen's own contacts dialog answered: Okay asks the system for the permission (its result comes back to
     * [ObservePermissionResults]), Don't allow shares a referral link.
     */
    fun onContactPermissionResult(granted: Boolean) {
        if (granted) {
            permissionRequested = true
            EventsObservable.post(RequestPermissionsEvent(arrayOf(Manifest.permission.READ_CONTACTS)))
        } else {
            showReferralLinkShareSheet()
        }
    }

    /** Without the contacts permission, the user shares a referral link instead (the fixed download link without one). */
    fun showReferralLinkShareSheet() {
        viewModelScope.launch {
            val link = contactDataLeakInviteUseCase.execute(ContactDataLeakInviteUseCase.Args(getReferralInviteType(), null))
                as? String ?: "https://download.app.example"
            referralLinkShareSheetCoroutine(this@ProtectionCategoryViewModel, IntentHelper.createWhatsAppIntent(null, null, link),
                context.getString(R.string.share_jumbo_label), link)
        }
    }

    /** Opens the universal 2FA setup for the screen's account. */
    suspend fun setupVelreVan() {
        partialStateChannel.send(NavigationEvent.VelrevanSetupScreen(args?.accountType ?: AccountType.PERSONAL))
    }

    /** Turns on the service's own 2FA from the category's 2FA card (Enable2FaAction). */
    suspend fun enable2Fa(model: com.dorlalin.core.entity.selnovel.TwoFARecommendationModel) = Enable2FaAction(this, model)()

    /**
     * The tracker-blocking warning answered (TwoActionListener: EnableMonitoring passes true,
     * DisableMonitoring false): false turns tracker blocking off and stops its VPN service; either
     * way the cards reload, so the blocker card's switch shows the state that stands.
     */
    fun onBlockTrackersWarningDismissed(enabled: Boolean) {
        viewModelScope.launch {
            if (!enabled) {
                serviceManager.deactivateService(ServiceType.TRACKERS, ConnectedServiceFromView.PROTECT_APP.type, false)
                if (isServiceRunning(context)) context.startService(JumboBlockTrackersService.IntentFactory.disconnectIntent(context))
            }
            refreshCategoryScreen(state.value.category, false)
        }
    }

    /** Hides the "codes copied" banner. */
    fun dismissTwoFABanner() {
        applyPartialState(CategoryScreenEvent.Show2FACopiedView(null))
    }

    /** The work 2FA codes, refreshed with [params]. */
    fun refreshAuthCodes(params: RefreshAuthCodesUseCase.Params): Flow<CategoryScreenEvent> =
        myWork2faScreenUseCase.observe(params)

    fun handleRefreshResult(event: CategoryScreenEvent) {
        applyPartialState(event)
    }

    /** One-off results of the category screen that the fragment acts on. */
    sealed class NavigationEvent {
        data class ScanContactsFlow(val referralInviteType: ReferralInviteType) : NavigationEvent()
        data class ContactDataLeaksListScreen(val referralInviteType: ReferralInviteType) : NavigationEvent()
        data class ShowContactsReferralLink(val intent: Intent, val referralScreenName: String) : NavigationEvent()
        data class StreetViewSignupFlow(val source: String?) : NavigationEvent()
        data class StreetViewManageScreen(val source: String) : NavigationEvent()
        data class StreetEnterAddressScreen(val source: String) : NavigationEvent()
        data class StreetViewRequestedScreen(val requestId: String) : NavigationEvent()
        data class StreetBlurConfirmationScreen(val bundle: Bundle) : NavigationEvent()
        class StreetViewBottomSheet : NavigationEvent()
        data class SecureAddressScreen(val source: String) : NavigationEvent()
        data class FamilyLeaveResultAction(val isInFamilyCircle: Boolean) : NavigationEvent()
        data class NavigateToJalreNexScanScreen(val cardDataString: String?) : NavigationEvent()
        data class NavigateToScanScreen(val serviceType: ServiceType, val accountType: AccountType) : NavigationEvent()
        data class NavigateToLogInScreen(
            val serviceType: ServiceType,
            val serviceApp: ServiceApp? = null,
            val accountType: AccountType,
        ) : NavigationEvent()
        data class NavigateTo2faSetupScreen(val serviceType: ServiceType, val accountType: AccountType) : NavigationEvent()
        data class OpenArchiveSettings(val serviceType: ServiceType) : NavigationEvent()
        data class OpenArchivedContent(val serviceType: ServiceType) : NavigationEvent()
        data class AlleVexDialog(val isOff: Boolean, val openSettingsResultCode: Int) : NavigationEvent()
        data class ReferralBonusScreen(val source: String) : NavigationEvent()
        data class VelrevanSetupScreen(val accountType: AccountType) : NavigationEvent()
        data class Show2faEnableDialog(val serviceType: ServiceType) : NavigationEvent()
        data class NavigateToVault(val serviceType: ServiceType) : NavigationEvent()
        data class Show2faBottomSheet(
            val serviceType: ServiceEntityType,
            val userId: String,
            val email: String,
            val id: String,
            val areBackupCodesMissing: Boolean,
            val backupCodes: List<BackupCodes>,
        ) : NavigationEvent()
        data class TwoFaEnterPasswordDialog(val serviceType: String, val showPasswordError: Boolean) : NavigationEvent()
        class FtcRegisterFlow : NavigationEvent()
        class ManagedNumbersFlow : NavigationEvent()
        class FtcEnterPhoneNumberScreen : NavigationEvent()
        object OpenMessengerAction : NavigationEvent()
        object DismissAction : NavigationEvent()
        object DismissAction2 : NavigationEvent()
        object NoNavigation : NavigationEvent()
        object NoAction : NavigationEvent()
        object ContactPermissionDeniedAction : NavigationEvent()
        object SuccessState : NavigationEvent()
        object ErrorState : NavigationEvent()
        object Card21Screen : NavigationEvent()
        object AlleVexOn : NavigationEvent()
        object ShowDeviceWarning : NavigationEvent()
        object OpenSecurityAlerts : NavigationEvent()
        object InsuranceActivateDestination : NavigationEvent()
        object ActiveInsuranceDestination : NavigationEvent()
        object RegisterDestination : NavigationEvent()
        object InsuranceNoAccessDestination : NavigationEvent()
    }
}
