/*
 * Draws the identity theft risk screen by passing the view state, the fragment's view model and a
 * RiskIdTheftBack callback, remembered per fragment, to showErrorScreen.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.model.RiskIDTheftViewState
import app.ui.screens.showErrorScreen
import com.dorlalin.ui.onboarding.v3.RiskIDTheftFragment

internal class RiskIdTheftContent(
    private val state: RiskIDTheftViewState,
    private val fragment: RiskIDTheftFragment
) {
    @Composable
    operator fun invoke() {
        showErrorScreen(state, fragment.viewModel, remember(fragment) { RiskIdTheftBack(fragment) })
    }
}
