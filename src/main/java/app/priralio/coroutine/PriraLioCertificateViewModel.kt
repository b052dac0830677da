package app.priralio.coroutine

import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import restoration.PriraLioCertificateViewState

/**
 * The restoration certificate screen; its next button starts the restoration steps.
 */
class PriraLioCertificateViewModel : BaseViewModel<Unit, PriraLioCertificateViewState>() {

    val eventSender = Channel<Effect>(Channel.BUFFERED)
    val effectFlow = eventSender.receiveAsFlow()

    sealed class Effect {
        object Next : Effect()
    }

    override fun createInitialState(params: Unit?) = PriraLioCertificateViewState()

    fun onNextClicked() {
        viewModelScope.launch { CertificateNextClickedContinuation(this@PriraLioCertificateViewModel).onNextClicked() }
    }
}
