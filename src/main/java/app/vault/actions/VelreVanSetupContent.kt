/*
 * Renders the setup screens from the view state's model and the fragment's view model; closing
 * pops back to the root with a result.
 */
package app.vault.actions

import androidx.compose.runtime.Composable
import com.dorlalin.ui.vault.VelreVanSetupFragment
import app.nav.popBackStackWithResultRoot
import app.twofa.ui.TwoFaScreens
import app.velrevan.VelreVanSetupViewState

@Composable
fun VelreVanSetupContent(uiState: VelreVanSetupViewState, fragment: VelreVanSetupFragment) {
    TwoFaScreens.showContent(model = uiState.model, viewModel = fragment.viewModel, close = { fragment.popBackStackWithResultRoot() })
}
