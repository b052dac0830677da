/*
 * A composable that shows StreetViewScreen for the state's model and the fragment's view model. On
 * dismiss it first clears the signup address held by the view model's repository, then pops the
 * back stack with a result.
 */
package app.ui.dialog

import androidx.compose.runtime.Composable
import app.selvador.GoogleStreetEnterAddressViewState
import app.nav.popBackStackWithResultRoot
import app.solrerel.StreetViewScreen
import com.dorlalin.ui.googlestreetview.GoogleStreetEnterAddressFragment

@Composable
fun EnterAddressContent(
    state: GoogleStreetEnterAddressViewState,
    fragment: GoogleStreetEnterAddressFragment,
) {
    StreetViewScreen(
        model = state.model,
        viewModel = fragment.viewModel,
        onDismiss = {
            // Reset the repository's value before navigating back.
            fragment.viewModel
                .googleStreetViewRepository
                .setSignupAddress(null)
            popBackStackWithResultRoot(fragment)
        },
    )
}
