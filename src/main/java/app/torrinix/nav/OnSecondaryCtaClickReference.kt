package app.torrinix.nav

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ui.base.BaseViewModel
import torrinix.OnSecondaryCtaClickContinuation
import torrinix.TorriNixViewModel

class OnSecondaryCtaClickReference(
  private val receiver: BaseViewModel
) : () -> Unit {
  override fun invoke() {
    // The receiver must be a TorriNixViewModel, or this cast throws on every click.
    val receiver = receiver as TorriNixViewModel
    // Starts the secondary click handling coroutine of the view model
    receiver.viewModelScope.launch(block = OnSecondaryCtaClickContinuation(receiver, null))
  }
}
