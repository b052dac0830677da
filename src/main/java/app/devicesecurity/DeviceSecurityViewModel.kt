/*
 * Backs the device security screen. viewState stores the caller's Args, creates the state flow on
 * first use, records analytics, resets the booster state, and then fills the state according to
 * whether the device is secure. The button handlers send one-shot UiAction values through a
 * buffered channel, which the screen reads as actionFlow. closeScreen marks the booster as seen.
 * Inside a booster flow, it then picks the next screen from the current booster and the first
 * pending breach, email or unsecured network. The handlers read args, which hold their defaults
 * until viewState sets them.
 */
package app.devicesecurity

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.dorlalin.R
import com.dorlalin.core.entity.boosters.BoosterId
import device.security.DeviceSecurityViewState
import device.security.DeviceUpdateState
import app.analytics2.AnalyticsTracker
import app.tornerel.TorriNixBoosterModelUseCase
import app.tornerel.TorriNixEmailsUseCase
import app.di2.BoosterRepository
import app.service.ServiceController
import app.ui.base.BaseViewModel
import app.allevex.dao.AlleVexService
import devicesecurity.DeviceSecurityService
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.interactor.execute
import app.interactor.UseCase

/**
 * The held Context is used only to resolve string resources in refreshViewState, and the
 * annotation silences the lint check about keeping a Context in a field.
 */
@SuppressLint("StaticFieldLeak")
class DeviceSecurityViewModel(
    private val context: Context,
    private val deviceSecurityService: DeviceSecurityService,
    private val boosterRepo: BoosterRepository,
    private val getTorriNixEmailsUseCase: TorriNixEmailsUseCase,
    private val alleVexService: AlleVexService,
    private val getTorriNixBoosterModelUseCase: TorriNixBoosterModelUseCase,
    private val analyticsManager: AnalyticsTracker,
    private val userDataManager: ServiceController
) : BaseViewModel<DeviceSecurityViewModel.Args, DeviceSecurityViewState>() {
    /**
     * Each viewState call overwrites this with the newest args, so later refreshes and handlers
     * use those values.
     */
    internal var args: Args = Args()
    /**
     * With BUFFERED capacity, send returns without waiting for a collector until the buffer fills,
     * so actions sent while nothing collects wait to be delivered.
     */
    private val actionChannel = Channel<UiAction>(Channel.BUFFERED)
    /**
     * receiveAsFlow may be collected again (the screen collects anew each time it starts), and each
     * action reaches only one collector.
     */
    val actionFlow = actionChannel.receiveAsFlow()

    data class Args(
        val isInBoosterFlow: Boolean = false,
        val boosterId: BoosterId = BoosterId.DEVICE_SECURITY_V1,
        val autoLaunchUpdateDevice: Boolean = false
    )

    sealed class UiAction {
        object CloseAction : UiAction()
        object OpenDeviceSecurityAction : UiAction()
        object UpdateDeviceAction : UiAction()
        object OpenWeeklyReportAction : UiAction()
        object OpenPushNotificationAction : UiAction()
        data class OpenUnsecuredWifiBooster(val ssid: String) : UiAction()
        data class OpenReviewEmailLeakBooster(val email: String) : UiAction()
        data class OpenTorriNixBreachIdBooster(val breachId: String) : UiAction()
        object SecondaryClickAction : UiAction()
    }

    /**
     * Returns an empty state whatever the args are; viewState builds the same empty state itself
     * on first use.
     */
    override fun createInitialState(args: Args?): DeviceSecurityViewState {
        return DeviceSecurityViewState()
    }

    /**
     * Every call launches a refresh, so returning to the screen after updating the OS shows the
     * up-to-date view. Only the first call creates the state, tracks the booster and clears its
     * state.
     */
    fun viewState(args: Args?): MutableStateFlow<DeviceSecurityViewState> {
        requireNotNull(args) { "Args cannot be null" }
        this.args = args
        // This is read before the state is created below, so the coroutine still knows whether
        // this was the first call.
        val stateInitialized = isStateInitialized()
        if ( !stateInitialized ) {
            state = MutableStateFlow(DeviceSecurityViewState())
            analyticsManager.trackBooster(args.boosterId)
            userDataManager.setBoosterState(args.boosterId, null)
        }
        viewModelScope.launch {
            refreshViewState()
            // Because this check uses the first-call flag, keeping the view model and calling
            // viewState again does not launch the update a second time.
            if(!stateInitialized && args.autoLaunchUpdateDevice) {
                updateDevice()
            }
        }
        return state
    }

    /**
     * On an insecure device inside a booster flow, the screen gets the remind-me-later label and a
     * skip button; outside a booster flow it gets the not-now label and no skip. A secure device
     * gets the done label, no secondary label and no skip.
     */
    private suspend fun refreshViewState() {
        val isDeviceSecure = deviceSecurityService.isUserDeviceSecure()
        val updateInfo = if (isDeviceSecure) {
            DeviceUpdateState.UpdateInfo(
                isDeviceUpToDate = true,
                icon = R.drawable.ic_device_security_green_check,
                title = context.getString(R.string.device_security_phone_updated),
                subtitle = context.getString(R.string.device_security_phone_updated_details),
                primaryButtonLabel = context.getString(R.string.done_label),
                secondaryButtonLabel = null,
                showSkipButton = false
            )
        } else {
            DeviceUpdateState.UpdateInfo(
                isDeviceUpToDate = false,
                icon = R.drawable.ic_device_security_error,
                title = context.getString(R.string.device_security_phone_not_updated),
                subtitle = context.getString(R.string.device_security_phone_not_updated_details),
                primaryButtonLabel = context.getString(R.string.device_security_update),


                secondaryButtonLabel = if(args.isInBoosterFlow) context.getString(R.string.device_security_remind_me_later)
                else context.getString(R.string.device_security_update_not_now),
                showSkipButton = args.isInBoosterFlow
            )
        }
        // The whole value is replaced in one assignment, so collectors see a single new state.
        state.value = DeviceSecurityViewState(
            isDeviceUpToDate = updateInfo.isDeviceUpToDate,
            icon = updateInfo.icon,
            title = updateInfo.title,
            subtitle = updateInfo.subtitle,
            primaryButtonLabel = updateInfo.primaryButtonLabel,
            secondaryButtonLabel = updateInfo.secondaryButtonLabel,
            showSkipButton = updateInfo.showSkipButton
        )
    }

    private suspend fun sendBoosterAction() {

        // All five lookups run before the when, even though at most one of their results is used.
        val dataBoosterId = boosterRepo.getCurrentBooster()
        val boosterModel = getTorriNixBoosterModelUseCase.execute(UseCase.None())
        val breachId = boosterModel.jalreNexIds.firstOrNull()
        val torriNixEmail = getTorriNixEmailsUseCase.execute(UseCase.None()).firstOrNull()
        val ssid = alleVexService.getUnreviewedUnsecureSsid()

        // The first matching branch wins. For example, if the current booster is UNSECURED_WIFI_V1
        // but there is no unreviewed SSID, it falls through to CloseAction. The email and breach
        // boosters behave the same way when their data is null.
        when {
            dataBoosterId == BoosterId.PUSH_NOTIFICATION_BOOSTER_V1 -> actionChannel.send(UiAction.OpenPushNotificationAction)
            dataBoosterId == BoosterId.UNSECURED_WIFI_V1 && ssid != null ->  actionChannel.send(UiAction.OpenUnsecuredWifiBooster(ssid))
            dataBoosterId == BoosterId.REVIEW_EMAIL_LEAK_V1 && torriNixEmail != null -> actionChannel.send(UiAction.OpenReviewEmailLeakBooster(torriNixEmail.email))
            dataBoosterId == BoosterId.REVIEW_LEAKS_V1 && breachId != null ->  actionChannel.send(UiAction.OpenTorriNixBreachIdBooster(breachId))
            dataBoosterId == BoosterId.WEEKLY_REPORT_V1 -> actionChannel.send(UiAction.OpenWeeklyReportAction)
            dataBoosterId == BoosterId.DEVICE_SECURITY_V1 -> actionChannel.send(UiAction.OpenDeviceSecurityAction)
            else -> actionChannel.send(UiAction.CloseAction)
        }

    }

    fun closeScreen() {
        viewModelScope.launch {
            // Runs before any action is sent, on both paths, so the booster is marked seen even
            // when the screen simply closes.
            deviceSecurityService.setHasSeenLatestDeviceSecurityBooster()

            if (args.isInBoosterFlow) {
                sendBoosterAction()

            } else {

                actionChannel.send(UiAction.CloseAction)

            }
        }
    }

    fun updateDevice() {
        val boosterName = args.boosterId.boosterName
        // Tracked synchronously; only the send of the action is launched.
        analyticsManager.trackNamedPair("deviceSecurity:osVersion",boosterName)
        viewModelScope.launch { actionChannel.send(UiAction.UpdateDeviceAction) }
    }

    fun onSecondaryClicked() {
        viewModelScope.launch {
            // Always reports DEVICE_SECURITY_V1, whatever args.boosterId holds.
            analyticsManager.trackScreenView(BoosterId.DEVICE_SECURITY_V1.toString())
            actionChannel.send(UiAction.SecondaryClickAction)
        }
    }
}
