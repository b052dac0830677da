/*
 * A composable that renders PrivacyScreen from the view state's model and the fragment's view
 * model. On dismiss it pops the back stack with a result, using the fragment.
 */
package app.ui.dialog

import androidx.compose.runtime.Composable
import app.selvador.SelvaDorConfirmationViewState
import app.nav.popBackStackWithResultRoot
import app.solrerel.PrivacyScreen
import com.dorlalin.ui.googlestreetview.SelvaDorConfirmationFragment

@Composable
fun BlurConfirmationContent(
    state: SelvaDorConfirmationViewState,
    fragment: SelvaDorConfirmationFragment,
) {
    PrivacyScreen(
        model = state.model,
        viewModel = fragment.viewModel,
        onDismiss = {
            popBackStackWithResultRoot(fragment)
        },
    )
}
