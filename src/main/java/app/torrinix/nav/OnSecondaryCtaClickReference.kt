package app.torrinix.nav

import androidx.activity.s_2
import androidx.constraintlayout.widget.i_2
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
    s_2.L0(i_2.e0(receiver), null, null, OnSecondaryCtaClickContinuation(receiver, null), 3)
  }
}
