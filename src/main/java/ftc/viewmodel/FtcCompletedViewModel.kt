/*
 * Holds state for the completed screen. The initial view state has no model. On the first
 * initState call it logs a success event tagged with invitedFrom and fills the model with three
 * string resources. Navigation goes through a buffered channel: completedNextContinuation sends
 * Next, and uiState hands each action to a single collector through receiveAsFlow.
 */
package ftc.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import app.analytics2.AnalyticsTracker
import app.ftc.model.FtcCompletedModel
import app.ftc.model.FtcCompletedViewState
import app.ui.base.BaseViewModel
import com.dorlalin.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

@SuppressLint("StaticFieldLeak")
class FtcCompletedViewModel(private val context: Context, private val analyticsManager: AnalyticsTracker) : BaseViewModel<FtcCompletedViewModel.Args, FtcCompletedViewState>() {

    /**
     * With a buffered channel, send can return before anything collects, up to the buffer size;
     * after that it suspends.
     */
    val events = Channel<Action>(Channel.BUFFERED)

    sealed class Action {
        object Next : Action()
    }

    data class Args(val invitedFrom: String?)

    val uiState = events.receiveAsFlow()

    override fun createInitialState(args: Args?): FtcCompletedViewState {
        return FtcCompletedViewState(null)
    }

    override fun initState(args: Args?): MutableStateFlow<FtcCompletedViewState> {
        // Read before super.initState, so the logging and model setup run only when no state
        // existed yet. Later calls return the existing state untouched.
        val wasLoaded = isStateInitialized
        val state = super.initState(args)

        if (!wasLoaded) {
            analyticsManager.logEvent("RoboCall:Success", args?.invitedFrom)
            val introText = context.getString(R.string.ftc_hear_that)
            val descriptionText = context.getString(R.string.ftc_success)
            val continueText = context.getString(R.string.onboarding_next)

            // Copying currentViewState keeps every field other than model as it is.
            state.value = currentViewState.copy(
                model = FtcCompletedModel(title = introText, body = descriptionText, primaryCtaLabel = continueText))
        }

        return state
    }
}
