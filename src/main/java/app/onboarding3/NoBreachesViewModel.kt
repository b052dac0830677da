/*
 * Builds the state for a screen shown when no data breaches were found for the stored email. The
 * first time its state is set up, it records an analytics action and fills the state with a title,
 * a subtitle that includes the email, and two button labels taken from string resources. UI
 * actions pass through a buffered channel that is exposed as a flow.
 */
package app.onboarding3

import android.annotation.SuppressLint
import android.content.Context
import app.model.NoDataBreachesModel
import app.model.NoDataBreachesScreen
import app.model.NoDataBreachesViewState
import app.riskfactor.RiskModelPreferences
import app.analytics2.AnalyticsTracker
import app.analytics2.DataSourceType
import app.ui.base.BaseViewModel
import app.ui.base.NoArgs
import com.dorlalin.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Keeping a Context field in a view model triggers the static-field-leak lint check, and this
 * annotation silences it.
 */
@SuppressLint("StaticFieldLeak")
class NoBreachesViewModel constructor(
    private val context: Context,
    private val preferences: RiskModelPreferences,
    private val analyticsManager: AnalyticsTracker
) :
    BaseViewModel<NoArgs, NoDataBreachesViewState>() {

    val events = Channel<UiAction>(Channel.BUFFERED)

    /**
     * receiveAsFlow hands each event to only one collector, so several collectors would split the
     * events between them.
     */
    val eventFlow: Flow<UiAction> = events.receiveAsFlow()


    sealed class UiAction {
        object Refresh : UiAction()
        object Next : UiAction()
    }

    override fun createInitialState(params: NoArgs?): NoDataBreachesViewState {
        // The model starts as null and is filled in by initState.
        return NoDataBreachesViewState(null)
    }

    override fun initState(params: NoArgs?): MutableStateFlow<NoDataBreachesViewState> {
        // This is read before super.initState so it shows whether state existed before this call.
        // A later call then keeps the state and sends no second analytics action.
        val initialized = isStateInitialized()
        val state = super.initState(params)

        // The screen content is only built the first time
        if (!initialized) {
            analyticsManager.trackAction(DataSourceType.DATA_BREACH_V1.type)

            val title = context.getString(R.string.risk_no_breaches_found)
            val subtitle =
                context.getString(R.string.risk_not_breaches_subtitle, preferences.getEmail())
            val actionBarLabel = context.getString(
                R.string.risk_try_another_email)
            val primaryCtaLabel = context.getString(R.string.not_now_label)
            state.value =
                NoDataBreachesViewState(
                    NoDataBreachesScreen.ScreenModel(
                        NoDataBreachesModel(
                            title = title,
                            subtitle = subtitle,
                            primaryCtaLabel = actionBarLabel,
                            secondaryCtaLabel = primaryCtaLabel
                        )
                    ).model
                )
        }
        return state
    }

}
