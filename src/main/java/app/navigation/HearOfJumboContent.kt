/*
 * Renders the protection level screen from this fragment's state and view model. Back first tries
 * to pop to the result root, and when that call returns false it finishes the host activity
 * instead.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.model.HearOfJumboViewState
import app.nav.popBackStackWithResultRoot
import app.ui.screens.ProtectionLevelScreen
import com.dorlalin.ui.onboarding.v3.HearOfJumboFragment

@Composable
fun HearOfJumboContent(state: HearOfJumboViewState, fragment: HearOfJumboFragment) {
    ProtectionLevelScreen(
        state = state,
        viewModel = fragment.viewModel,
        onBackClicked = remember(fragment) {
            {
                if (!popBackStackWithResultRoot(fragment)) {
                    // activity is null while the fragment is detached, and in that case nothing is
                    // finished.
                    fragment.activity?.finish()
                }
            }
        }
    )
}
