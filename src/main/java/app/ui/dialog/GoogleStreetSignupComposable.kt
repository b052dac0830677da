/*
 * Compose entry point for the signup screen: renders ShowScreen with the view state's model and
 * the fragment's viewModel.
 */
package app.ui.dialog

import androidx.compose.runtime.Composable
import app.selvador.GoogleStreetSignupViewState
import app.solrerel.ShowScreen
import com.dorlalin.ui.googlestreetview.GoogleStreetSignupFragment

internal class GoogleStreetSignupComposable(
  private val viewModel: GoogleStreetSignupViewState,
  private val fragment: GoogleStreetSignupFragment) {

  @Composable
  internal operator fun invoke() {
    // A new GoogleStreetSignupAction bound to the same fragment is passed as the screen's
    // callback.
    ShowScreen(viewModel.model, fragment.viewModel, GoogleStreetSignupAction(fragment))
  }
}
