/*
 * A composable wrapper that renders CircleScreen with the given view state and the fragment's view
 * model, and sends the back action to popBackStackWithResultRoot on the same fragment.
 */
package app.circle.nav

import androidx.compose.runtime.Composable
import app.circle.state.CircleCreatedViewState
import app.circle.ui.CircleScreen
import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.circle.CircleCreatedFragment

public class CircleCreatedScreenContent(
  private val flowState: CircleCreatedViewState,
  private val fragment: CircleCreatedFragment
) {
  @Composable
  public operator fun invoke() {
    CircleScreen(viewState = flowState, viewModel = fragment.viewModel, onBackClicked = {
      fragment.popBackStackWithResultRoot()
    })
  }


}
