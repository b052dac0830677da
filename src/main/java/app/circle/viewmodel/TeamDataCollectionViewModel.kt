package app.circle.viewmodel

import app.circle.state.TeamDataCollectionState
import app.ui.base.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The My Team "what info we collect" screen. It has no inputs; tapping the disclaimer sends
 * [ViewEffect.Finished], which opens the privacy policy (see onInfoClicked).
 */
class TeamDataCollectionViewModel : BaseViewModel<Unit, TeamDataCollectionState>() {

    /** Buffered; each effect reaches one collector once. */
    internal val events = Channel<ViewEffect>(Channel.BUFFERED)
    val eventFlow = events.receiveAsFlow()

    fun loadScreen(params: Unit?): StateFlow<TeamDataCollectionState> = initState(params)

    override fun createInitialState(params: Unit?): TeamDataCollectionState = TeamDataCollectionState

    sealed class ViewEffect {
        object Finished : ViewEffect()
    }
}
