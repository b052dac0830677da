/*
 * Draws the activate identity theft screen through ProfileScreen, passing the view state, the
 * fragment's view model and a back handler remembered per fragment instance.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.model.RiskActivateIDTheftViewState
import app.ui.screens.ProfileScreen
import com.dorlalin.ui.onboarding.v3.RiskActivateIDTheftFragment

internal class RiskActivateIdTheftContent(
    private val uiState: RiskActivateIDTheftViewState,
    private val fragment: RiskActivateIDTheftFragment
) {
    @Composable
    operator fun invoke() {
        ProfileScreen(
            uiState,
            fragment.viewModel,
            remember(fragment) { RiskActivateIDTheftBackHandler(fragment) },
        )
    }
}
