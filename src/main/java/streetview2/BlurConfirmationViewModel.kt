/*
 * Holds the state of the screen confirming that a blur request was sent. loadArgs stores the
 * arguments and, on the first call only, fills in the message and button text. Navigation events
 * go out through a buffered channel that the screen reads as a flow.
 */
package streetview2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.selvador.SelvaDorConfirmationModel
import app.selvador.SelvaDorConfirmationViewState
import app.ui.base.BaseViewModel
import com.dorlalin.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class BlurConfirmationViewModel(val context: Context) :
    BaseViewModel<BlurConfirmationViewModel.Args, SelvaDorConfirmationViewState>() {
    sealed class NavigationEvent {
        data class ShowGoogleStreetProcessScreen(
            val invitedFrom: String?,
            val requestId: String?,
        ) : NavigationEvent()
    }

    data class Args(val inviteFlow: String?, val extras: Bundle?)

    /**
     * Buffered, so a send only suspends once the buffer is full, not while the screen is not
     * collecting.
     */
    val events = Channel<NavigationEvent>(Channel.BUFFERED)
    var args: Args? = null
    /**
     * receiveAsFlow gives each event to one collector only, so an event is consumed once and never
     * replayed.
     */
    val uiState: Flow<NavigationEvent> = events.receiveAsFlow()
    override fun createInitialState(args: Args?): SelvaDorConfirmationViewState {
        return SelvaDorConfirmationViewState(null)
    }

    fun loadArgs(args: Args): MutableStateFlow<SelvaDorConfirmationViewState> {
        this.args = args
        // Read before initState runs, so the model text is loaded only when the state was not set
        // up yet; later calls skip the load.
        val shouldLoadInitialState = !isStateInitialized()
        val result = initState(args)
        if (shouldLoadInitialState) {
            viewModelScope.launch {
                loadInitialState()
            }
        }
        return result
    }

    /** The confirmation that the request was sent, and the way to see how it is processed. */
    private fun loadInitialState() {
        state.value = currentViewState.copy(
            model = SelvaDorConfirmationModel(
                title = context.getString(R.string.google_street_blur_message),
                ctaLabel = context.getString(R.string.google_street_how_it_works)
            )
        )
    }

}
