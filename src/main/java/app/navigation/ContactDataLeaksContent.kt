/*
 * Compose entry point that renders the contact leaks screen from the view state's model and the
 * fragment's view model, and pops back to the result root when the screen asks to go back.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.model.ContactDataLeaksViewState
import app.nav.popBackStackWithResultRoot
import app.ui.screens.ContactDataLeaksScreen
import com.dorlalin.ui.onboarding.v3.ContactDataLeaksFragment

@Composable
fun ContactDataLeaksContent(state: ContactDataLeaksViewState, fragment: ContactDataLeaksFragment) {
    ContactDataLeaksScreen(state.model, fragment.viewModel) {
        // The trailing lambda is the screen's back callback, and the Boolean that the pop returns
        // is not acted on here.
        popBackStackWithResultRoot(fragment)
    }
}
