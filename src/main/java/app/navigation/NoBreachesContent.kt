package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.model.NoDataBreachesViewState
import app.nav.popBackStackWithResultRoot
import app.ui.screens.ScreenContent
import com.dorlalin.ui.onboarding.v3.NoBreachesFragment

@Composable
fun NoBreachesContent(state: NoDataBreachesViewState, fragment: NoBreachesFragment) {
    ScreenContent(
        state = state,
        viewModel = fragment.viewModel,
        onBack = remember(fragment) {
            { popBackStackWithResultRoot(fragment) }
        }
    )
}
