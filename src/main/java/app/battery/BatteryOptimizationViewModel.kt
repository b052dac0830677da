/*
 * Backs the battery-optimization screen. It builds a fixed view state from string resources once,
 * sends one-off screen events through a buffered channel, and turns auto-protect on before telling
 * ProtectManager that the status changed. The closeScreen and userEnabledBackgroundProtect
 * extensions send events into stateChannel, and the screen reads them through stateFlow. Because
 * of receiveAsFlow, each event goes to only one collector and is not replayed to later ones.
 */
package app.battery

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import app.analytics2.AnalyticsTracker
import app.logic.protect.ProtectManager
import app.service.ServiceController
import app.ui.base.BaseViewModel
import battery.BatteryOptimizationState
import battery.BatteryOptimizationViewState
import com.dorlalin.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The view model keeps a Context in a field for string lookups and preferences, so the lint check
 * against that is suppressed.
 */
@SuppressLint("StaticFieldLeak")
class BatteryOptimizationViewModel (
    private val context: Context,
    val userDataManager: ServiceController,
    private val protectManager: ProtectManager,
    private val analyticsManager: AnalyticsTracker
) : BaseViewModel<BatteryOptimizationViewModel.Args, BatteryOptimizationViewState>(

){

    sealed class BatteryEvent() {
        data object CloseScreen: BatteryEvent()
        data object EnableBackgroundProtect: BatteryEvent()
    }
    data class Args(val bundle : Bundle? = null)
    override fun createInitialState(args: Args?): BatteryOptimizationViewState {
        return BatteryOptimizationViewState()
    }
    /**
     * BUFFERED means send suspends only once the default buffer is full, so events queue up until
     * a collector arrives.
     */
    val stateChannel = Channel<BatteryEvent>(Channel.BUFFERED)
    val stateFlow = stateChannel.receiveAsFlow()


    /**
     * The args are ignored, and every call leads to the same loadState result.
     */
    fun observeState(args: Args?): MutableStateFlow<BatteryOptimizationViewState>? = loadState()

    fun loadState(): MutableStateFlow<BatteryOptimizationViewState> {
        // This guard makes repeat calls return the existing flow without resetting it to the
        // default info.
        if (!isStateInitialized) {
            state = MutableStateFlow(BatteryOptimizationViewState())
            val info = BatteryOptimizationState.Info(
                icon = R.drawable.risk_shield_purple,
                title = context.getString(R.string.auto_protect_hands_off),
                subtitle = context.getString(R.string.auto_protect_enable_message),
                ctaLabel = context.getString(R.string.auto_protect_active),
            )
            // The info fields are copied onto the current state, so any other fields keep their
            // defaults.
            state.value = currentViewState.copy(
                icon = info.icon,
                title = info.title,
                subtitle = info.subtitle,
                ctaLabel = info.ctaLabel,
            )
        }
       return state
    }

    /** The app's preferences, where auto-protect is kept. */
    private val appPreferences get() = context.getSharedPreferences("app_prefs_v2", Context.MODE_PRIVATE)

    /** Turns auto-protect on and lets the protection status know. */
    fun enableAutoProtect() {
        // apply updates the in-memory preferences at once and writes to disk later, so a reader of
        // these preferences after the notify call sees true.
        appPreferences.edit().putBoolean("com.dorlalin.protection.is_auto_protect_on", true).apply()
        protectManager.notifyStatusChanged()
    }

    /** Back from the system's battery settings: the exemption the user may have granted there. */
    suspend fun refreshBatteryState() = protectManager.notifyStatusChanged()
}
