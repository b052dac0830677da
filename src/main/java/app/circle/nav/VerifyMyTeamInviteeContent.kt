/*
 * A composable wrapper that shows WizardScreen for verifying an invited team member, and hides the
 * intro while the state is loading.
 */
package app.circle.nav

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.circle.state.MyTeamVerifyInviteeState
import app.circle.ui.WizardScreen
import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.circle.VerifyMyTeamInviteeDeepLinkFragment
import kotlinx.coroutines.launch
import app.circle.viewmodel.onNextClicked

public class VerifyMyTeamInviteeContent(
  private val content: MyTeamVerifyInviteeState,
  private val fragment: VerifyMyTeamInviteeDeepLinkFragment
) {
  @Composable
  public operator fun invoke() {
    // When next is clicked, the token, email and code are read from the fragment's navigation
    // arguments at that moment, with a null token or code turned into an empty string. They are
    // then passed to onNextClicked in a coroutine on the view model scope. The back action pops to
    // the result root.
    WizardScreen(showIntro = !content.isLoading, onNextClicked = {
      val viewModel = fragment.viewModel
      val token = fragment.navArgs.token.orEmpty()
      val email = fragment.navArgs.email
      val code = fragment.navArgs.code.orEmpty()
      viewModel.viewModelScope.launch {
        viewModel.onNextClicked(token, email, code)
      }
    }, onBackClicked = {
      fragment.popBackStackWithResultRoot()
    })
  }


}
