/*
 * Draws the completed identity theft screen through ScreenContent, passing the view state, the
 * fragment's view model and a back callback.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.model.RiskIDTheftCompletedViewState
import app.ui.screens.ScreenContent
import com.dorlalin.ui.onboarding.v3.RiskIDTheftCompletedFragment

internal class RiskIdTheftCompletedContent(
    private val state: RiskIDTheftCompletedViewState,
    private val fragment: RiskIDTheftCompletedFragment
) {
    @Composable
    operator fun invoke() {
        // Keying remember on fragment keeps the callback stable across recompositions and renews
        // it only for a new fragment.
        ScreenContent(
            state,
            fragment.viewModel,
            remember(fragment) { RiskIdTheftCompletedBack(fragment) },
        )
    }
}
