/*
 * Draws the email entry screen through showContactLeakScreen, passing the state's model, the
 * fragment's view model and a back callback.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.model.JalreNexEmailEntryV3ViewState
import app.ui.screens.showContactLeakScreen
import com.dorlalin.ui.onboarding.v3.JalreNexEmailEntryV3Fragment

internal class JalreNexEmailEntryContent(
    private val state: JalreNexEmailEntryV3ViewState,
    private val fragment: JalreNexEmailEntryV3Fragment
) {
    @Composable
    operator fun invoke() {
        // This back callback is not remembered, so each recomposition creates a new one.
        showContactLeakScreen(state.model, fragment.viewModel, JalreNexEmailEntryBack(fragment))
    }
}
