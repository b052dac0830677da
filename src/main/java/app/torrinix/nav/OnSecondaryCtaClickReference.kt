package app.torrinix.nav

import app.ui.base.BaseViewModel
import torrinix.TorriNixViewModel

class OnSecondaryCtaClickReference(
  private val receiver: BaseViewModel<*, *>
) : () -> Unit {
  override fun invoke() {
    // The receiver must be a TorriNixViewModel, or this cast throws on every click.
    val receiver = receiver as TorriNixViewModel
    // Starts the secondary click handling coroutine of the view model
    receiver.onSecondaryCtaClick()
  }
}
