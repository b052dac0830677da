package app.torrinix.nav

import androidx.activity.s_2
import androidx.constraintlayout.widget.i_2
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
    s_2.L0(i_2.e0(receiver), null, null, OnCtaClickContinuation(receiver, null), 3)
  }
}
