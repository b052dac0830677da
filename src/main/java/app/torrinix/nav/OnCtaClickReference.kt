package app.torrinix.nav

import app.ui.base.BaseViewModel
import torrinix.TorriNixViewModel

class OnCtaClickReference(
  private val receiver: BaseViewModel<*, *>
) : () -> Unit {
  override fun invoke() {
    // Throws ClassCastException if the receiver is any BaseViewModel other than
    // TorriNixViewModel.
    val receiver = receiver as TorriNixViewModel
    // Starts the click handling coroutine of the view model
    receiver.onCtaClick()
  }
}
