/*
 * Holds state for the robocall signup intro screen. The initial view state has no model. On the
 * first initState call it logs an intro event with invitedFrom, passes the FTC service type to the
 * service controller, and builds the model from three string resources. The Proceed action travels
 * through a buffered channel that signupCtaContinuation fills and uiState drains, with one
 * collector per action.
 */
package ftc.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import app.analytics2.AnalyticsTracker
import app.ftc.model.SignupModel
import app.ftc.model.SignupViewState
import app.service.ServiceController
import app.ui.base.BaseViewModel
import com.dorlalin.R
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

@SuppressLint("StaticFieldLeak")
class FtcSignupViewModel(
    private val context: Context,
    private val analyticsManager: AnalyticsTracker,
    private val userDataManager: ServiceController
) : BaseViewModel<FtcSignupViewModel.Args, SignupViewState>() {

  /**
   * With a buffered channel, send can return before anything collects, up to the buffer size;
   * after that it suspends.
   */
  val events = Channel<Action>(Channel.BUFFERED)

  sealed class Action {
    object Proceed : Action()
  }

  data class Args(val invitedFrom: String?)

  val uiState = events.receiveAsFlow()

  override fun createInitialState(args: Args?): SignupViewState {
    return SignupViewState(null)
  }

  override fun initState(args: Args?): MutableStateFlow<SignupViewState> {
    // Checked before super.initState, so the analytics event, the setUserEmail call and the model
    // setup happen once per view model. Repeated calls skip them.
    val wasLoaded = isStateInitialized
    val state = super.initState(args)

    if (!wasLoaded) {
      analyticsManager.logEvent("RoboCall:Intro", args?.invitedFrom)
      // Passes ServiceType.FTC_SERVICE.type to setUserEmail, only on first initialization.
      userDataManager.setUserEmail(ServiceType.FTC_SERVICE.type)

      val introText = context.getString(R.string.ftc_block_robo_calls)
      val descriptionText = context.getString(R.string.ftc_add_number_to_do_not_call_list)
      val continueText = context.getString(R.string.setup_now_label)

      // The arguments are positional, in the order intro text, description, button label;
      // reordering them would swap what SignupModel shows.
      state.value = currentViewState.copy(model = SignupModel(introText, descriptionText, continueText))
    }

    return state
  }
}
