/*
 * Shows the identity-theft risk screen, choosing breach or zero-breach text by how many breaches
 * are stored for the saved email. The first `initState` tracks the screen, shows a loading state
 * and starts the async content load. Clicks go out as one-shot events through a buffered channel.
 */
package app.onboarding3

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import app.analytics2.DataSourceType
import app.breach.DataBreachesRepository
import app.model.RiskIDTheftModel
import app.model.RiskIdTheftState
import app.model.RiskIDTheftViewState
import app.riskfactor.RiskModelPreferences
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import com.dorlalin.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The view model keeps a `Context` for string lookups, so the lint warning about it is suppressed.
 */
@SuppressLint("StaticFieldLeak")
class RiskIDTheftViewModel(
    val context: Context,
    val preferences: RiskModelPreferences,
    val dataBreachesRepository: DataBreachesRepository,
    val analyticsManager: AnalyticsTracker
): BaseViewModel<ViewEvent, RiskIDTheftViewState>() {

    /**
     * With a buffered channel, `send` suspends only once the buffer fills, and `receiveAsFlow`
     * hands each event to a single collector.
     */
    val eventChannel = Channel<Event>(capacity = Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    override fun createInitialState(event: ViewEvent?): RiskIDTheftViewState = RiskIDTheftViewState()

    override fun initState(event: ViewEvent?): MutableStateFlow<RiskIDTheftViewState> {
        // This is read before super.initState(event), so it reflects the state as it was before
        // this call.
        val isInitialState = !isStateInitialized()
        val stateFlow = super.initState(event)

        // Only the first initialisation tracks, shows loading and loads content; later calls just
        // return the existing flow.
        if (isInitialState) {
            analyticsManager.trackSlow(DataSourceType.IDENTITY_INSURANCE_V1.type)
            updateContent(model = null)
            viewModelScope.launch {
                loadViewState()
            }
        }

        return stateFlow
    }

    sealed class Event {
        object PrimaryCtaClicked : Event()
    }

    suspend fun buildRiskContent(): RiskIDTheftModel {
        val email = preferences.getEmail()
        val title: String
        val body: String

        // A result above zero selects the breach wording; zero or less selects the zero-breach
        // wording.
        if (dataBreachesRepository.dataBreachesDatabase.breachDao().observeById(email) > 0) {
            title = context.getString(R.string.risk_identity_theft)
            body = context.getString(R.string.risk_identity_theft_details)
        } else {
            title = context.getString(R.string.risk_identity_theft_zero_breaches)
            body = context.getString(R.string.risk_identity_theft_details_zero_details)
        }

        val btnTitle = context.getString(R.string.risk_how_can_jumbo_pro_help_me)
        return RiskIDTheftModel(
            title = title,
            subtitle = body,
            primaryCtaLabel = btnTitle
        )
    }

    fun updateContent(model: RiskIDTheftModel?) {
        // A null model means loading: null gives `isLoading` true with no model, and real content
        // turns loading off.
        val state = RiskIdTheftState.ScreenModel(model == null, model)
        this.state.value = currentViewState().copy(isLoading = state.isLoading, model = state.model)
    }
}
