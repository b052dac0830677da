/*
 * Holds the rate prompt's view state and a buffered channel of one-shot Rate and Close events,
 * which the screen collects through eventFlow. On init, the debug flag picks the primary button
 * label: the done label in debug builds and the rate label otherwise.
 */
package app.briefing3

import android.annotation.SuppressLint
import android.content.Context
import app.briefing.RateJumboAction
import app.briefing.RateJumboViewState
import app.service.ServiceController
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import com.dorlalin.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

@SuppressLint("StaticFieldLeak")
class RateJumboViewModel(
    private val context: Context,
    internal val userDataManager: ServiceController,
) : BaseViewModel<ViewEvent, RateJumboViewState>() {

    /**
     * Buffered so that send can return before the screen collects, and receiveAsFlow hands each
     * event to only one collector.
     */
    internal val channel = Channel<Event>(Channel.BUFFERED)
    val eventFlow = channel.receiveAsFlow()

    override fun createInitialState(uiAction: ViewEvent?): RateJumboViewState {
        return RateJumboViewState()
    }

    sealed class Event {
        object Rate : Event()
        object Close : Event()
    }

    override fun initState(uiAction: ViewEvent?): MutableStateFlow<RateJumboViewState> {
        val result = super.initState(uiAction)

        val params = RateJumboAction.Info(
            primaryButtonLabel = context.getString(
                if (userDataManager.isDebugBuild()) {
                    R.string.done_label
                } else {
                    R.string.rate_jumbo_label
                },
            ),
        )

        // Runs after super.initState and copies the current state, so only the label changes.
        state.value = currentViewState().copy(primaryButtonLabel = params.primaryButtonLabel)

        return result
    }
}
