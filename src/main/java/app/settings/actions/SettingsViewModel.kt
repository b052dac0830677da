/*
 * Holds the settings screen's state and a stream of one-shot actions. initState creates the state
 * flow once, and every call starts an asynchronous reload through refreshSettings, which runs the
 * items provider on viewModelScope and writes its result through reduceState. The click, toggle,
 * selection and long-press handlers each launch a separate action object that receives this view
 * model, and those objects, like the small coroutine classes, push SettingsAction values into
 * actionChannel for readers of eventFlow. Building the initial state also subscribes to chat
 * message and badge refresh events.
 */
package app.settings.actions

import app.alerts2.AlertHandler
import app.analytics2.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import circle.repo.CircleRepository
import com.dorlalin.core.entity.faq.FAQ
import com.dorlalin.core.entity.location.CountryInfo
import app.injection.ConsentStore
import app.tornerel.ContactDataLeaksUseCase
import app.analytics.DeviceIdManager
import app.event.EventsObservable
import app.faq.FaqRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.logic.protect.ProtectManager
import app.referral2.ReferralCodeCleaner
import app.report.WeeklyBriefingScanCountRepo
import subscription.SubscriptionEndpointManager
import app.usecase.SettingsItemsProvider
import app.service.ServiceController
import settings.NewSearchQueryPVS
import settings.PartialState
import settings.SettingItemsPVS
import app.events2.ChatBadgeRefreshEvent
import app.events2.ChatMessageReceivedEvent
import settings.SettingsViewState
import com.dorlalin.core.entity.settings.SettingItem
import app.interactor.execute

/**
 * Suppresses the lint warning about keeping a Context, here appContext, in a field.
 */
@SuppressLint("StaticFieldLeak")
class SettingsViewModel(
    private val appSettingsUseCase: SettingsItemsProvider,
    val flagger: ConsentStore,
    val analyticsManager: AnalyticsTracker,
    val userDataManager: ServiceController,
    private val subscriptionEndpointManager: SubscriptionEndpointManager,
    val deviceIdManager: DeviceIdManager,
    val protectManager: ProtectManager,
    val weeklyBriefingScanCountRepo: WeeklyBriefingScanCountRepo,
    val faqRepo: FaqRepository,
    val appContext: Context,
    val alertManager: AlertHandler,
    val circleRepo: CircleRepository,
    val getContactsDataLeaksUseCase: ContactDataLeaksUseCase,
    val referralRepository: ReferralCodeCleaner) : BaseViewModel<Boolean?, SettingsViewState>() {

    /**
     * This is the last input given to initState, and setBiometricPromptVisible reuses it when
     * reloading. Until initState runs it stays null, which counts as false.
     */
    var flag: Boolean? = null
    /**
     * Buffered, so action sends rarely suspend while nothing collects; once the buffer fills, send
     * waits.
     */
    val actionChannel = Channel<SettingsAction>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each action to only one collector, so two collectors would split the
     * actions between them.
     */
    val eventFlow = actionChannel.receiveAsFlow()

    sealed class SettingsAction {
        data class NavigateToHelp(val faq: FAQ) : SettingsAction()
        data class OpenWebPage(val url: String) : SettingsAction()
        data class SelectCountry(val countryInfo: CountryInfo?) : SettingsAction()
        data class SelectCurrencyCode(val currencyCode: String?) : SettingsAction()
        data class ShowToast(val string: String? = null, val stringResId: Int? = null) : SettingsAction()
        data class CopyDeviceIdToClipboard(val deviceId: CharSequence) : SettingsAction()
        data class UpdateBiometricsPromptVisibility(val show: Boolean) : SettingsAction()
        data class ShowLeaveFamilyAlert(val isFamilyOwner: Boolean) : SettingsAction()
        object Logout : SettingsAction()
        object ClearCache : SettingsAction()
        object Close : SettingsAction()
        object Back : SettingsAction()
        object Dismiss : SettingsAction()
        object ReadFaq : SettingsAction()
        object EmailSupport : SettingsAction()
        object CarbonInfo : SettingsAction()
        object Refresh : SettingsAction()
    }

    /**
     * Besides returning a blank state, this starts the chat event collectors.
     */
    override fun createInitialState(params: Boolean?): SettingsViewState = collectSettings()

    override fun initState(input: Boolean?): MutableStateFlow<SettingsViewState> {
        flag = input
        // An existing state flow is kept, so later calls such as onFlagChanged keep the current
        // items instead of resetting them.
        if (!isStateInitialized()) {
            state = MutableStateFlow(collectSettings())
        }
        // Runs even when the state already existed; only exactly true enables the scan, so null
        // and false both pass false.
        refreshSettings(input == true)
        return state
    }

    private fun collectSettings(): SettingsViewState {
        // Each collector lives until viewModelScope is cancelled and builds a new observer per
        // event; every call of collectSettings starts another pair.
        viewModelScope.launch {
            EventsObservable.eventsFlow.filterIsInstance<ChatMessageReceivedEvent>()
                .collect { SettingsEventObserver(this@SettingsViewModel)(it) }
        }
        viewModelScope.launch {
            EventsObservable.eventsFlow.filterIsInstance<ChatBadgeRefreshEvent>()
                .collect { SettingsFlagObserver(this@SettingsViewModel)(it) }
        }
        return SettingsViewState()
    }

    /**
     * Returns at once, and the items reach state only after the provider finishes; state must
     * already be assigned, as initState ensures.
     */
    fun refreshSettings(scanAdProtectEnabled: Boolean) {
        viewModelScope.launch {
            reduceState(appSettingsUseCase.execute(scanAdProtectEnabled))
        }
    }

    /** The screen's state for [flag] (true in the debug host), built on the first call. */
    fun onFlagChanged(flag: Boolean): MutableStateFlow<SettingsViewState> = initState(flag)

    /**
     * Handlers return before their action finishes, so several actions can run at the same time.
     */
    fun OnSettingItemClicked(item: SettingItem) {
        viewModelScope.launch { app.settings.actions.OnSettingItemClicked(item, this@SettingsViewModel)() }
    }

    fun OnSettingItemToggled(item: SettingItem, isChecked: Boolean, refresh: Boolean) {
        viewModelScope.launch { app.settings.actions.OnSettingItemToggled(item, this@SettingsViewModel, isChecked, refresh)() }
    }

    fun OnSettingItemSelected(item: SettingItem, value: String, position: Int) {
        viewModelScope.launch { app.settings.actions.OnSettingItemSelected(item, position, this@SettingsViewModel, value)() }
    }

    fun OnSettingItemLongPressed(item: SettingItem) {
        viewModelScope.launch { app.settings.actions.OnSettingItemLongPressed(item, this@SettingsViewModel)() }
    }

    /** The biometric prompt closed: the lock switch shows the stored setting again. */
    fun setBiometricPromptVisible(visible: Boolean) {
        // Only closing the prompt reloads, using the scan flag from the last initState call.
        if (!visible) refreshSettings(flag == true)
    }

    /**
     * Replaces one field of the current state: a SettingItemsPVS keeps searchQuery, and a
     * NewSearchQueryPVS keeps items.
     */
    fun reduceState(partialState: PartialState) {
        state.value =
            when (partialState) {
                is NewSearchQueryPVS ->
                    currentViewState().copy(searchQuery = partialState.searchQuery)
                is SettingItemsPVS ->
                    currentViewState().copy(items = partialState.items)
            }
    }

}
