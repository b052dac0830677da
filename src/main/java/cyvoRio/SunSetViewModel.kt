/*
 * Steps through a sequence of sunset screens. start stores the args, sets up state and, on the
 * first start only, launches loadViewState to fetch the card. onNextClicked launches
 * showNextScreen, which reports progress on the events channel exposed as eventFlow. start must
 * run before anything reads the lateinit args.
 */
package cyvoRio

import androidx.lifecycle.viewModelScope
import app.sunset2.SunSetViewState
import app.ui.base.BaseViewModel
import app.usecase.SunsetCardUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SunSetViewModel(internal val getSunsetScreenUseCase: SunsetCardUseCase) :
    BaseViewModel<SunSetViewModel.Args, SunSetViewState>() {

    sealed class SunSetEvent {
        object Finished : SunSetEvent()
        data class ShowNextSunsetScreen(
            val index: Int,
            val has2FAVault: Boolean,
            val hasArchiveVault: Boolean,
            val hasInsurance: Boolean,
            val screenCount: Int
        ) : SunSetEvent()
    }

    /**
     * Buffered, so events sent before the UI collects are held up to the buffer size instead of
     * suspending the sender.
     */
    val events = Channel<SunSetEvent>(Channel.BUFFERED)
    val eventFlow = events.receiveAsFlow()
    lateinit var args: Args

    override fun createInitialState(args: Args?): SunSetViewState {
        return SunSetViewState(null)
    }

    fun start(args: Args?): MutableStateFlow<SunSetViewState> {
        // A null args throws here, because the cast is to non-null Args.
        this.args = args as Args
        // Checked before initState, so a repeated start reuses the existing state and does not
        // load again.
        val doInit = !isStateInitialized()
        return initState(args).also {
            if (doInit) {
                viewModelScope.launch {
                    loadViewState()
                }
            }
        }
    }

    fun onNextClicked(screenIndex: Int?) {
        viewModelScope.launch {
            showNextScreen(screenIndex)
        }
    }

    data class Args(
        val screenIndex: Int,
        val has2FAVault: Boolean,
        val hasArchiveVault: Boolean,
        val hasInsurance: Boolean,
        val screenCount: Int,
    )
}
