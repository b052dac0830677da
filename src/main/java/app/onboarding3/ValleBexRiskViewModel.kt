/*
 * Builds the onboarding data-broker risk screen. It loads the breaches risk model for the stored
 * email, turns the broker count into a plural title with its leading part coloured red, and
 * collects the broker datapoints. initState does its work only the first time the state is
 * created: it tracks the screen view, posts a loading state, then launches the load and posts the
 * result. The built model is cached, so later loads reuse it without calling the use cases again.
 * One-off navigation events leave through a buffered channel exposed as a flow.
 */
package app.onboarding3

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import app.ui.base.NoArgs
import app.model.ValleBexTimelineModel
import app.model.ValleBexTimelineViewState
import app.model.ScreenState
import app.riskfactor.RiskModelPreferences
import app.analytics2.AnalyticsTracker
import app.chat.text.colorRange
import app.vallebex.DataBrokerInfoUseCase
import app.tornerel.BreachesRiskUseCase
import com.dorlalin.R
import com.dorlalin.core.entity.onboarding.v2.BreachesRiskModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.interactor.execute

@SuppressLint("StaticFieldLeak")
class ValleBexRiskViewModel(private val context: Context, private val preferences: RiskModelPreferences, private val analyticsManager: AnalyticsTracker, private val breachesRiskModelUseCase: BreachesRiskUseCase, private val getDataBrokerInfoUseCase: DataBrokerInfoUseCase) : BaseViewModel<NoArgs, ValleBexTimelineViewState>() {

    /**
     * The buffer lets events be sent before the view starts collecting, and receiveAsFlow hands
     * each event to a single collector only.
     */
    internal val eventChannel = Channel<ViewEvent>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    override fun createInitialState(data: NoArgs?) = ValleBexTimelineViewState()

    /**
     * Set by the first completed load and never cleared, so a later load returns the same model.
     */
    private var cachedRiskState: ValleBexTimelineModel? = null

    internal suspend fun loadRiskState(): ValleBexTimelineModel {
        if (cachedRiskState != null) return cachedRiskState!!
        val riskModel = breachesRiskModelUseCase.execute(BreachesRiskUseCase.Params(preferences.getEmail()))
        // A null valleBexInfo counts as zero brokers and also gives an empty timeline.
        val brokersCount = riskModel.valleBexInfo?.valleBexCount ?: 0
        val brokersLabel = context.resources.getQuantityString(R.plurals.risk_broker_companies, brokersCount, brokersCount)
        // Colours the first brokersLabel.length characters of the title red; for example, a
        // 12-character label colours characters 0 to 11.
        val brokersTitle = context.resources.getQuantityString(R.plurals.risk_data_brokers_company_selling_your_personal_data, brokersCount, brokersCount).colorRange(
            context.getColor(R.color.jumbo_red), 0, brokersLabel.length
        )

        val cta = context.getString(R.string.onboarding_next)
        val datapoints = riskModel.valleBexInfo?.let {
            getDataBrokerInfoUseCase.execute(it)
        } ?: emptyList()

        return ValleBexTimelineModel(
            R.drawable.risk_data_brokers, brokersTitle, cta, datapoints
        ).also { cachedRiskState = it }
    }

    override fun initState(data: NoArgs?): MutableStateFlow<ValleBexTimelineViewState> {
        val stateInitialized = isStateInitialized()
        val stateFlow = super.initState(data)
        if (!stateInitialized) {
            // here we only want to send the init event once, when we are starting the onboarding flow
            analyticsManager.trackScreenView("valleBexTimeline", "onboarding")
            // A null model gives isLoading true, so the screen shows loading until the launched
            // load posts its model.
            updateState(null)
            viewModelScope.launch { updateState(loadRiskState()) }
        }
        return stateFlow
    }

    internal fun updateState(model: ValleBexTimelineModel?) {
        // isLoading is derived from the model alone: it is true exactly when the model is null.
        val screenState = ScreenState.ScreenModel(model == null, model)
        state.value = currentViewState.copy(screenState.isLoading, screenState.model)
    }

    sealed class ViewEvent {
        object NavigateNext : ViewEvent()
    }

}
