/*
 * Draws the Wi-Fi protection screen through renderScreen, passing the view state, the fragment's
 * view model and a RiskProtectWiFiBack callback remembered per fragment instance.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.model.RiskProtectWiFiViewState
import app.ui.screens.renderScreen
import com.dorlalin.ui.onboarding.v3.RiskProtectWiFiFragment

internal class RiskProtectWiFiContent(
    private val state: RiskProtectWiFiViewState,
    private val fragment: RiskProtectWiFiFragment
) {
    @Composable
    operator fun invoke() {
        renderScreen(
            state, fragment.viewModel, remember(fragment) { RiskProtectWiFiBack(fragment) }
        )
    }
}
