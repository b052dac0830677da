/*
 * Renders the battery-optimization screen from a view state: a surface with one primary button in
 * its bottom bar and an info card showing the state's icon, title and subtitle. The click handler
 * reads the view model from the fragment at press time, enables auto-protect, then branches on
 * BatteryMonitor support.
 */
package batteryoptimizations

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import app.battery.closeScreen
import app.battery.userEnabledBackgroundProtect
import app.battery2.BatteryMonitor
import battery.BatteryOptimizationViewState
import app.breach.ui2.CarouselSurface
import app.breach.ui2.InfoCard
import app.breach.ui2.PrimaryActionButton
import app.breach.ui2.isCompactHeight
import app.breach.ui2.screenPadding
import app.breach.ui2.scrollableContent
import com.dorlalin.ui.batteryoptimizations.BatteryOptimizationsFragment
import kotlinx.coroutines.launch

@Composable
fun BatteryOptimizationsScreen(
    uiState: BatteryOptimizationViewState,
    fragment: BatteryOptimizationsFragment
) {
    CarouselSurface(
        bottomBar = {
            PrimaryActionButton(
                enabled = true,
                text = uiState.ctaLabel,
                onPrimaryClick = {
                    val viewModel = fragment.viewModel
                    // Turn auto-protect on before continuing
                    viewModel.enableAutoProtect()
                    if (BatteryMonitor.isSupported()) {
                        // Launched in the view model's scope, so the suspend call outlives the
                        // click lambda and is cancelled when the view model is cleared.
                        viewModel.viewModelScope.launch { viewModel.userEnabledBackgroundProtect() }
                    } else {
                        viewModel.viewModelScope.launch { viewModel.closeScreen() }
                    }
                }
            )
        }
    ) {
        Column(
            modifier = Modifier.screenPadding()
                .let { if (isCompactHeight()) it.scrollableContent() else it }
                .fillMaxSize()
        ) {
            InfoCard(
                badgeIcon = uiState.icon,
                title = uiState.title,
                subtitle = uiState.subtitle
            )
        }
    }
}
