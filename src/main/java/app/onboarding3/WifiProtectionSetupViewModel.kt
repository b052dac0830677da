/*
 * Sets up a setup-completed screen whose title and next-button label come from string resources.
 * They are built only on the first initState call. Screen events leave through a buffered channel
 * exposed as eventFlow, and each event reaches only one collector.
 */
package app.onboarding3

import android.annotation.SuppressLint
import android.content.Context
import app.alerts.AlertsPolicy
import app.model.RiskIDTheftCompletedModel
import app.model.RiskIdTheftCompletedScreenState
import app.model.RiskIDTheftCompletedViewState
import app.riskfactor.RiskFactorGoalTracker
import app.ui.base.BaseViewModel
import app.ui.base.NoArgs
import app.allevex.dao.AlleVexService
import com.dorlalin.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

@SuppressLint("StaticFieldLeak")
class WifiProtectionSetupViewModel(
    private val context: Context,
    contentAccessManager: AlertsPolicy,
    internal val alleVexService: AlleVexService,
    goalTracker: RiskFactorGoalTracker,
) : BaseViewModel<NoArgs, RiskIDTheftCompletedViewState>() {
    internal val channel = Channel<Event>(Channel.BUFFERED)
    val eventFlow = channel.receiveAsFlow()


    /**
     * This class defines three events but sends none of them itself.
     */
    sealed class Event {
        object ContinueClicked : Event()
        object BackClicked : Event()
        object ActivateClicked : Event()
    }

    override fun createInitialState(args: NoArgs?): RiskIDTheftCompletedViewState {
        return RiskIDTheftCompletedViewState()
    }

    override fun initState(args: NoArgs?): MutableStateFlow<RiskIDTheftCompletedViewState> {
        // Captured before super.initState, so the model is built only when the state did not exist
        // before this call.
        val isInitialized = isStateInitialized
        val stateFlow = super.initState(args)
        if (!isInitialized) {
            val welcomeMessage = context.getString(R.string.risk_setup_completed)
            val primaryCtaText = context.getString(R.string.onboarding_next)

            // isLoading is false, so the content shows at once without a loading phase.
            val state = RiskIdTheftCompletedScreenState.ScreenModel(
                false,
                model = RiskIDTheftCompletedModel(
                    title = welcomeMessage,
                    primaryCtaLabel = primaryCtaText
                )
            )

            // Copies both the loading flag and the model into a new view state, which emits it to
            // collectors.
            this.state.value = RiskIDTheftCompletedViewState(state.isLoading, state.model)
        }
        return stateFlow
    }

}
