/*
 * Renders the detail screen from the leaks card state's model and the fragment's view model, with
 * a LeaksCardDone instance as the back action.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.model.LeaksCardViewState
import app.ui.screens.JalreNexDetailScreen
import com.dorlalin.ui.onboarding.v3.LeaksCardFragment

@Composable
fun LeaksCardContent(state: LeaksCardViewState, fragment: LeaksCardFragment) {
    // LeaksCardDone is not wrapped in remember, so each recomposition builds a new instance.
    JalreNexDetailScreen(
        model = state.model,
        viewModel = fragment.viewModel,
        onBack = LeaksCardDone(fragment)
    )
}
