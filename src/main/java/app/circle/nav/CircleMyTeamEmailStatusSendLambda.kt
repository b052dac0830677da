/*
 * A no-argument callback that, when invoked, reads the email state from the view model's current
 * view state and then launches MyTeamEmailPrimaryCtaHandler with that state in the view model
 * scope. Reading the state before the launch fixes the value seen at tap time.
 */
package app.circle.nav

import androidx.lifecycle.viewModelScope
import com.dorlalin.ui.circle.CircleMyTeamEmailStatusFragment
import kotlinx.coroutines.launch
import app.circle.viewmodel.MyTeamEmailPrimaryCtaHandler

public class CircleMyTeamEmailStatusSendLambda(
  private val fragment: CircleMyTeamEmailStatusFragment
) : Function0<Unit> {

  override fun invoke() {
    val viewModel = fragment.viewModel
    val emailState = viewModel.currentViewState().emailState
    viewModel.viewModelScope.launch {
      MyTeamEmailPrimaryCtaHandler(emailState, viewModel).invoke()
    }
  }


}
