/*
 * A composable that shows PageScreens.PageScreen with the state's model and the fragment's view
 * model. Its back callback pops the back stack with a result, using the fragment.
 */
package app.ui.dialog

import androidx.compose.runtime.Composable
import app.selvador.GoogleStreetManageViewState
import app.nav.popBackStackWithResultRoot
import app.solrerel.PageScreens
import com.dorlalin.ui.googlestreetview.GoogleStreetManageFragment

@Composable
fun ManageContent(
    state: GoogleStreetManageViewState,
    fragment: GoogleStreetManageFragment,
) {
    PageScreens.PageScreen(
        model = state.model,
        viewModel = fragment.viewModel,
        natigateBack = {
            popBackStackWithResultRoot(fragment)
        },
    )
}
