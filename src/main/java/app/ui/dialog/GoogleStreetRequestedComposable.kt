/*
 * Compose entry point for the requested screen: invoking it renders ItemScreen with the view
 * state's model and the fragment's own viewModel.
 */
package app.ui.dialog

import androidx.compose.runtime.Composable
import app.selvador.GoogleStreetRequestedViewState
import app.solrerel.ItemScreen
import com.dorlalin.ui.googlestreetview.GoogleStreetRequestedFragment

internal class GoogleStreetRequestedComposable(
  private val viewModel: GoogleStreetRequestedViewState,
  private val fragment: GoogleStreetRequestedFragment) {

  @Composable
  internal operator fun invoke() {
    ItemScreen(viewModel.model, fragment.viewModel)
  }
}
