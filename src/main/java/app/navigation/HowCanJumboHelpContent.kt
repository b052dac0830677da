/*
 * Shows the contact screen with this fragment's state and view model, and back pops to the result
 * root.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.model.HowCanJumboHelpViewState
import app.nav.popBackStackWithResultRoot
import app.ui.screens.ContactScreen
import com.dorlalin.ui.onboarding.v3.HowCanJumboHelpFragment

@Composable
fun HowCanJumboHelpContent(state: HowCanJumboHelpViewState, fragment: HowCanJumboHelpFragment) {
    // onBack is remembered per fragment, so recomposition reuses one lambda, and the pop's Boolean
    // result is not acted on.
    ContactScreen(
        state = state,
        viewModel = fragment.viewModel,
        onBack = remember(fragment) {
            { popBackStackWithResultRoot(fragment) }
        }
    )
}
