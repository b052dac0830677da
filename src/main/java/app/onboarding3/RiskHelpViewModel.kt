/*
 * Backs the help screen with a view state that starts with no content, and records a screen view
 * through the analytics tracker each time initState runs. Screen actions go out through a buffered
 * channel exposed as a flow, and the only action defined is Empty.
 */
package app.onboarding3

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.model.HowCanJumboHelpViewState
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import app.analytics2.AnalyticsTracker
import app.riskfactor.RiskModelPreferences
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the risk help screen.
 *
 */
@SuppressLint("StaticFieldLeak")
class RiskHelpViewModel(
    private val context: Context,
    internal val preferences: RiskModelPreferences,
    internal val analyticsManager: AnalyticsTracker,
) : BaseViewModel<ViewEvent, HowCanJumboHelpViewState>() {

    /**
     * Buffered, so a send does not suspend while no collector is attached, until the channel's
     * default capacity is full.
     */
    internal val stateChannel = Channel<Action>(Channel.BUFFERED)
    val stateFlow = stateChannel.receiveAsFlow()

    override fun createInitialState(viewEvent: ViewEvent?): HowCanJumboHelpViewState = HowCanJumboHelpViewState(null)
    override fun initState(viewEvent: ViewEvent?): MutableStateFlow<HowCanJumboHelpViewState> {
        val state = super.initState(viewEvent)
        // Tracking runs in a launched coroutine, so initState returns the state without waiting on
        // analytics.
        viewModelScope.launch { analyticsManager.trackScreen(screenName) }
        return state
    }
    val screenName = "riskHowCanJumboHelp"

    sealed class Action {
        object Empty : Action()
    }
}
