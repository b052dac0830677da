/*
 * Forwards the fragment and state to BatteryOptimizationsScreen, swapping the argument order and
 * adding no logic.
 */
package batteryoptimizations

import androidx.compose.runtime.Composable
import battery.BatteryOptimizationViewState
import com.dorlalin.ui.batteryoptimizations.BatteryOptimizationsFragment

@Composable
fun BatteryOptimizationsScreenWrapper(
    fragment: BatteryOptimizationsFragment,
    uiState: BatteryOptimizationViewState
) {
    BatteryOptimizationsScreen(uiState, fragment)
}
