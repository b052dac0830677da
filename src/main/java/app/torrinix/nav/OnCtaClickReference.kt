package app.torrinix.nav

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ui.base.BaseViewModel
import torrinix.OnCtaClickContinuation
import torrinix.TorriNixViewModel

class OnCtaClickReference(
  private val receiver: BaseViewModel
) : () -> Unit {
  override fun invoke() {
    // Throws ClassCastException if the receiver is any BaseViewModel other than
    // TorriNixViewModel.
    val receiver = receiver as TorriNixViewModel
    // Starts the click handling coroutine of the view model
    receiver.viewModelScope.launch(block = OnCtaClickContinuation(receiver, null))
  }
}
