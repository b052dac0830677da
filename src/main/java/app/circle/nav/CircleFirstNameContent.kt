/*
 * A composable wrapper that renders DetailScreen from the model inside the first-name view state,
 * using the fragment's view model; dismissing the screen calls popBackStackWithResultRoot on the
 * fragment.
 */
package app.circle.nav

import androidx.compose.runtime.Composable
import app.circle.state.CircleFirstNameViewState
import app.circle.ui.DetailScreen
import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.circle.CircleFirstNameFragment

public class CircleFirstNameContent(
  private val content: CircleFirstNameViewState,
  private val fragment: CircleFirstNameFragment
) {
  @Composable
  public operator fun invoke() {
    DetailScreen(viewState = content.model, viewModel = fragment.viewModel,
        dismiss = {
      fragment.popBackStackWithResultRoot()
    })
  }


}
