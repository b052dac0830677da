/*
 * Renders the Wi-Fi monitoring step as a ResultsScreen, wiring the view state, the fragment's view
 * model and a callback that pops back with a result.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.model.EnableWifiMonitoringViewState
import app.ui.screens.ResultsScreen
import com.dorlalin.ui.onboarding.v3.EnableWiFiMonitoringFragment

internal class EnableWiFiMonitoringContent(
        private val viewModel: EnableWifiMonitoringViewState,
        private val fragment: EnableWiFiMonitoringFragment) {

    @Composable
    operator fun invoke() {
        // The done callback is not wrapped in remember, so every recomposition creates a new
        // EnableWiFiMonitoringDone.
        ResultsScreen(
                viewModel,
                fragment.viewModel,
                EnableWiFiMonitoringDone(fragment))
    }
}
