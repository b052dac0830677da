/*
 * A composable wrapper that renders ScreenContent with the email-entry view state and the
 * CircleMyTeamEmailEntryFragment's view model, and sends the back action to
 * popBackStackWithResultRoot on that fragment.
 */
package app.circle.nav

import androidx.compose.runtime.Composable
import app.circle.state.CircleTeamEmailEntryViewState
import app.circle.ui.ScreenContent
import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.circle.CircleMyTeamEmailEntryFragment

public class MyTeamEmailEntryScreenContent(
  private val content: CircleTeamEmailEntryViewState,
  private val fragment: CircleMyTeamEmailEntryFragment
) {
  @Composable
  public operator fun invoke() {
    ScreenContent(viewState = content, viewModel = fragment.viewModel, onBackClicked = {
      fragment.popBackStackWithResultRoot()
    })
  }


}
