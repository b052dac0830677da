package streetview2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.selvador.SelvaDorConfirmationViewState
import app.ui.base.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class SelvaDorConfirmationViewModel(val context: Context) :
    BaseViewModel<SelvaDorConfirmationViewModel.Args, SelvaDorConfirmationViewState>() {
    sealed class NavigationEvent {
        data class ShowGoogleStreetProcessScreen(
            val invitedFrom: String?,
            val requestId: String?,
        ) : NavigationEvent()
    }

    data class Args(val inviteFlow: String?, val extras: Bundle?)

    /**
     * Buffered, so send suspends only when the buffer is full. receiveAsFlow hands each event to a
     * single collector.
     */
    val events = Channel<NavigationEvent>(Channel.BUFFERED)
    var args: Args? = null
    val uiState: Flow<NavigationEvent> = events.receiveAsFlow()
    /**
     * The screen always starts from a null state, whatever the args hold.
     */
    override fun initialState(args: Args): SelvaDorConfirmationViewState {
        return SelvaDorConfirmationViewState(null)
    }

    override fun loadArgs(args: Args): MutableStateFlow<SelvaDorConfirmationViewState> {
        this.args = args
        // Read before super.loadArgs so that the initial load runs only on the first call, while
        // the state is still uninitialized.
        val shouldLoadInitialState = !isStateInitialized()
        val result = super.loadArgs(args)
        if (shouldLoadInitialState) {
            viewModelScope.launch {
                loadInitialState()
            }
        }
        return result
    }

}
