package app.circle.nav

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.circle.state.VerifyMyTeamInviteeState
import app.circle.ui.WizardScreen
import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.circle.VerifyMyTeamInviteeDeepLinkFragment
import kotlinx.coroutines.launch

public class VerifyMyTeamInviteeContent(
  private val content: VerifyMyTeamInviteeState,
  private val fragment: VerifyMyTeamInviteeDeepLinkFragment
) {
  @Composable
  public operator fun invoke() {
    // Token, email and code are read from the fragment's args only when Next is tapped. They are
    // then passed to verifyInvitee in the view model's scope.
    WizardScreen(enabled = content.isLoading, onNext = {
      val viewModel = fragment.viewModel
      val token = fragment.args.token
      val email = fragment.args.email
      val code = fragment.args.code
      viewModel.viewModelScope.launch {
        viewModel.verifyInvitee(token, email, code)
      }
    }, onClose = {
      fragment.popBackStackWithResultRoot()
    })
  }


}
