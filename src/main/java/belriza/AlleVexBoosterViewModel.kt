/*
 * Drives a booster screen built around a Wi-Fi access point and reports navigation to the UI as
 * one-shot BoosterAction events. initialize must run first: it stores the Args, clears the
 * UNSECURED_WIFI_V1 booster state, builds the state flow and launches updateScreen. Events go
 * through a buffered channel that the UI reads via eventFlow. closeScreen either asks
 * openNextBooster which booster to show next or sends CloseScreen. The helper functions in this
 * package read this class's public fields directly.
 */
package belriza

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.alerts.AlertsPolicy
import app.di2.BoosterRepository
import app.tornerel.TorriNixBoosterModelUseCase
import app.tornerel.TorriNixEmailsUseCase
import app.service.ServiceController
import app.ui.base.BaseViewModel
import app.usecase.GetSollaLioReviewScreensUseCase
import app.allevex.dao.AlleVexService
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.core.entity.allevex.WifiAccessPoint
import com.dorlalin.logic.viewstate.sollalio.SollaLioReviewScreenModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import allevex.state.AlleVexBoosterViewState

/**
 * The class keeps a Context in a field, which lint reports as a possible leak; this annotation
 * silences that warning.
 */
@SuppressLint("StaticFieldLeak")
class AlleVexBoosterViewModel(
    val context: Context,
    val alleVexService: AlleVexService,
    val getSollaLioReviewScreensUseCase: GetSollaLioReviewScreensUseCase,
    val contentAccessManager: AlertsPolicy,
    val getTorriNixEmailsUseCase: TorriNixEmailsUseCase,
    val getTorriNixBoosterModelUseCase: TorriNixBoosterModelUseCase,
    val boosterRepo: BoosterRepository,
    val userDataManager: ServiceController
) : BaseViewModel<AlleVexBoosterViewModel.Args, AlleVexBoosterViewState>() {

    /**
     * With a buffered channel, send suspends only when the buffer is full. receiveAsFlow hands
     * each event to just one collector, so an event is not replayed to a later collector.
     */
    val events = Channel<BoosterAction>(Channel.BUFFERED)
    val eventFlow = events.receiveAsFlow()
    /**
     * Set only by initialize. closeScreen and the helper functions read it, so calling them before
     * initialize throws UninitializedPropertyAccessException.
     */
    lateinit var args: Args

    /**
     * The starting state is always 0, whatever params holds.
     */
    override fun createInitialState(params: Args?) = AlleVexBoosterViewState(0)

    /**
     * Null args are rejected before anything is stored. initState returns at once and updateScreen
     * runs later in its own coroutine, so the caller gets the flow before the screen update
     * finishes.
     */
    fun initialize(args: Args?): StateFlow<AlleVexBoosterViewState> {
        if (args == null) {
            throw IllegalArgumentException("Args cannot be null")
        }
        this.args = args
        userDataManager.setBoosterState(BoosterId.UNSECURED_WIFI_V1, null)
        return initState(args).also {
            viewModelScope.launch {
                updateScreen(args, this@AlleVexBoosterViewModel)
            }
        }
    }

    data class Args(
        val accessPoint: WifiAccessPoint?,
        val analyticSource: String?,
        /*
         * Determines if the booster is up in the booster stack
         */
        val isInBoosterStack: Boolean
    )

    sealed class BoosterAction {
        data class OpenSollaLioV1Booster(val ssid: String) : BoosterAction()
        data class OpenReviewEmailLeakBooster(val email: String) : BoosterAction()
        data class OpenReviewBreachIdLeakBooster(val breachId: String) : BoosterAction()
        object OpenDeviceSecurityBooster : BoosterAction()
        data class ShowWifiReviewScreens(
            val ssid: String,
            val screens: Array<SollaLioReviewScreenModel>,
            val screenIndex: Int = 0,
            val analyticSource: String?
        ) : BoosterAction()

        object OpenPushNotificationBooster : BoosterAction()
        object OpenWeeklyReportBooster : BoosterAction()
        object OpenJumbo5Booster : BoosterAction()
        object CloseScreen : BoosterAction()
    }


    /**
     * In the booster stack, the next booster is chosen by openNextBooster, which may itself send
     * CloseScreen. Outside the stack the screen just closes.
     */
    fun closeScreen() {
        if (args.isInBoosterStack) {
            viewModelScope.launch {
                openNextBooster(this@AlleVexBoosterViewModel)
            }
        } else {
            viewModelScope.launch {
                events.send(BoosterAction.CloseScreen)
            }
        }
    }

}
