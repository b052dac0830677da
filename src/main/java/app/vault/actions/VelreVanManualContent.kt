/*
 * Renders the manual service form from the view state's model, with a back handler that closes the
 * keyboard and pops the back stack.
 */
package app.vault.actions

import androidx.compose.runtime.Composable
import app.chat.text.hideKeyboard
import app.nav.popBackStackWithResultRoot
import app.twofa.ui.ServiceFormScreen
import app.velrevan.VelreVanManualViewState
import com.dorlalin.ui.vault.VelreVanManualFragment

@Composable
fun VelreVanManualContent(theme: VelreVanManualViewState, fragment: VelreVanManualFragment) {
    ServiceFormScreen(
        state = theme.model,
        viewModel = fragment.viewModel,
        onBackClicked = {
            fragment.activity?.let(::hideKeyboard)
            fragment.popBackStackWithResultRoot()
        },
    )
}
