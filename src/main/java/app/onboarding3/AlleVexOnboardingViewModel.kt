/*
 * A view model for a yes/no Wi-Fi protection prompt. On its first start it fills its state with a
 * screen model whose title and button labels come from string resources. Separately, it carries
 * Allow, Decline and Ignore actions through a buffered channel, exposed as a flow.
 */
package app.onboarding3

import android.annotation.SuppressLint
import android.content.Context
import app.alerts.AlertsPolicy
import app.model.RiskProtectWiFiModel
import app.model.RiskProtectWiFiState
import app.model.RiskProtectWiFiViewState
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import com.dorlalin.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Silences the lint warning raised because the view model keeps a Context in a field.
 */
@SuppressLint("StaticFieldLeak")
class AlleVexOnboardingViewModel constructor(
    private val context: Context,
    contentAccessManager: AlertsPolicy,
) : BaseViewModel<ViewEvent, RiskProtectWiFiViewState>() {


    /**
     * With a buffered channel, send suspends only once the buffer is full.
     */
    internal val actions = Channel<AlleVexAction>(Channel.BUFFERED)
    /**
     * Despite its name, this flow carries actions, not view state; receiveAsFlow hands each
     * element to only one collector.
     */
    val stateFlow = actions.receiveAsFlow()


    override fun createInitialState(args: ViewEvent?): RiskProtectWiFiViewState{
        return RiskProtectWiFiViewState()
    }


    override fun initState(args: ViewEvent?): MutableStateFlow<RiskProtectWiFiViewState> {
        // Checked before super.initState initializes the state, so the model is built only on
        // the first start.
        val isFirstTime = !isStateInitialized()
        // The base implementation builds the state from createInitialState, so here it holds an
        // empty RiskProtectWiFiViewState.
        val res = super.initState(args)
        if (isFirstTime) {
           val riskAlleVexModel = RiskProtectWiFiModel(
                title = context.getString(R.string.risk_wifi_protect),
                primaryCtaLabel = context.getString(R.string.yes_label),
                secondaryCtaLabel = context.getString(R.string.no_label)
            )
            val riskWifiState = RiskProtectWiFiState.ScreenModel(false, riskAlleVexModel)
            // The positional copy puts isLoading (false) and the built model into the state,
            // replacing the empty initial value.
            state.value = currentViewState.copy(riskWifiState.isLoading, riskWifiState.model)
        }
        return res
    }

    sealed class AlleVexAction {
        object Allow: AlleVexAction()
        object Decline: AlleVexAction()
        object Ignore: AlleVexAction()
    }

}
