/*
 * A composable wrapper that renders EmailScreen with the whole email-status view state and the
 * fragment's view model, and pops back to the result root through the fragment when the screen is
 * dismissed.
 */
package app.circle.nav

import androidx.compose.runtime.Composable
import app.circle.state.CircleMyTeamEmailStatusViewState
import app.circle.ui.EmailScreen
import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.circle.CircleMyTeamEmailStatusFragment

public class CircleMyTeamEmailStatusContent(
  private val content: CircleMyTeamEmailStatusViewState,
  private val fragment: CircleMyTeamEmailStatusFragment
) {
  @Composable
  public operator fun invoke() {
    EmailScreen(state = content, viewModel = fragment.viewModel, dismiss = {
      fragment.popBackStackWithResultRoot()
    })
  }


}
