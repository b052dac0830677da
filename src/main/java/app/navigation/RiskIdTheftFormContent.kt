/*
 * Draws the identity theft form through BreachScreen, passing the view state, the fragment's view
 * model and a RiskIdTheftFormBack callback remembered per fragment instance.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.model.RiskIDTheftFormViewState
import app.ui.screens.BreachScreen
import com.dorlalin.ui.onboarding.v3.RiskIDTheftFormFragment

internal class RiskIdTheftFormContent(
    private val state: RiskIDTheftFormViewState,
    private val fragment: RiskIDTheftFormFragment
) {
    @Composable
    operator fun invoke() {
        BreachScreen(state, fragment.viewModel, remember(fragment) { RiskIdTheftFormBack(fragment) })
    }
}
