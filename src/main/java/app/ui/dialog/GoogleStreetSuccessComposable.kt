/*
 * Compose entry point for the success screen: invoking it renders ScreenContent with the view
 * state's model and the fragment's viewModel.
 */
package app.ui.dialog

import androidx.compose.runtime.Composable
import app.selvador.GoogleStreetSuccessViewState
import app.solrerel.ScreenContent
import com.dorlalin.ui.googlestreetview.GoogleStreetSuccessFragment

internal class GoogleStreetSuccessComposable(
  private val viewModel: GoogleStreetSuccessViewState,
  private val fragment: GoogleStreetSuccessFragment) {

  @Composable
  internal operator fun invoke() {
    ScreenContent(viewModel.model, fragment.viewModel)
  }
}
