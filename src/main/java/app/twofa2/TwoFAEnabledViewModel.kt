/*
 * View model for the screen reached once 2FA is on for a service. On its first initState it builds
 * the title, body and CTA text from string resources, picking "added" or "already added" wording
 * by Args.newlyEnabled, writes that model into the state flow and posts a ServiceTypeEvent; later
 * calls only replace args. CTA clicks reach the screen as Events through the buffered
 * eventChannel, exposed as eventFlow.
 */
package app.twofa2

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.content.ContextCompat
import app.chat.text.colorRange
import app.event.EventsObservable
import app.events2.ServiceTypeEvent
import app.twofa.state.TwoFAEnabledModel
import app.twofa.state.TwoFAEnabledScreen
import app.twofa.state.TwoFAEnabledViewState
import app.ui.base.BaseViewModel
import com.dorlalin.R
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

@SuppressLint("StaticFieldLeak")
class TwoFAEnabledViewModel(
  private val context: Context
) : BaseViewModel<TwoFAEnabledViewModel.Args, TwoFAEnabledViewState>() {

  sealed class Event {
    object CtaClicked : Event()
  }

  override fun createInitialState(args: Args?) = TwoFAEnabledViewState(model = null)

  /**
   * Buffered so send only suspends once the buffer fills; receiveAsFlow hands each event to just
   * one collector.
   */
  internal val eventChannel = Channel<Event>(Channel.BUFFERED)
  val eventFlow = eventChannel.receiveAsFlow()

  private var args: Args? = null

  override fun initState(args: Args?): MutableStateFlow<TwoFAEnabledViewState> {
    this.args = args

    // Read before super.initState, so the model is built and the event posted only when state was
    // not yet initialized; later calls only store args.
    val alreadyConnected = isStateInitialized
    val state = super.initState(args)
    if (!alreadyConnected) {
      val type = this.args?.serviceType?.type ?: ""
      val newlyEnabled = this.args?.newlyEnabled == true
      val titleTextRes = if (newlyEnabled) R.string.universal_two_fa_added_title else R.string.universal_two_fa_already_added
      val titleText = context.getString(titleTextRes, this.args?.serviceType?.type)
      // Highlight the service name inside the title
      val start = titleText.indexOf(type)
      val title = titleText.colorRange(
        ContextCompat.getColor(context, R.color.blue_medium),
        start,
        type.length + start
      )
      val subTitleTextRes = if (newlyEnabled) R.string.universal_two_fa_added else R.string.universal_two_fa_no_action_needed
      val subTitle = context.getString(subTitleTextRes, this.args?.serviceType?.type ?: "")
      val ctaTextRes = if (newlyEnabled) R.string.universal_2fa_see_code else R.string.done_label
      val ctaLabel = context.getString(ctaTextRes)

      val screen = TwoFAEnabledScreen.ScreenModel(
        TwoFAEnabledModel(
          title = title,
          body = subTitle,
          ctaLabel = ctaLabel
        )
      )
      state.value = currentViewState.copy(model = screen.model)

      // Posted only on first initialization, with NO_OPT when args are null.
      EventsObservable.post(ServiceTypeEvent(args?.serviceType ?: ServiceType.NO_OPT))
    }
    return state
  }

  data class Args(
    val serviceType: ServiceType,
    val newlyEnabled: Boolean
  )
}
