package app.onboarding2

import app.onboarding4.GettingStartedUiState
import app.ui.base.BaseViewModel
import com.dorlalin.core.entity.item.RiskFactorArgs
import com.dorlalin.core.entity.item.RiskFactorFlowType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The first onboarding step: its button opens the risk-factor flow at goal selection.
 */
class GettingStartedViewModel : BaseViewModel<Any, GettingStartedUiState>() {

    private val eventChannel = Channel<GettingStartedEvent>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    override fun createInitialState(params: Any?): GettingStartedUiState = GettingStartedUiState()

    fun observeState(params: Any?): StateFlow<GettingStartedUiState> = initState(params)

    suspend fun showRiskFactorScreen() {
        // The button stays blocked until the event is handed over.
        if (isStateInitialized()) {
            state.value = currentViewState.copy(isLoading = true)
        }
        eventChannel.send(
            GettingStartedEvent.ShowRiskFactorScreen(
                RiskFactorArgs(
                    riskModelId = "riskGoalSelectionId",
                    autoFillEnabled = false,
                    riskFactorFlowType = RiskFactorFlowType.ONBOARDING,
                    serviceType = null,
                )
            )
        )
        if (isStateInitialized()) {
            state.value = currentViewState.copy(isLoading = false)
        }
    }

    sealed class GettingStartedEvent {
        data class ShowRiskFactorScreen(val riskFactorArgs: RiskFactorArgs) : GettingStartedEvent()
    }
}
