package app.devicesecurity2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.breach.ui2.ActionButtonLayout
import app.breach.ui2.CarouselSurface
import app.breach.ui2.InfoCard
import app.nav.getStackId
import app.ui.toolbar.TopBarWithStringTitle
import com.dorlalin.R
import com.dorlalin.ui.devicesecurity.DeviceSecurityFragment
import device.security.DeviceSecurityViewState

/**
 * The device-security booster, written plainly from the Compose output beside it: in the booster
 * flow a skip button closes it, elsewhere back leaves it; the device's update status; update (or
 * done, once up to date) and, while an update is due, "remind me".
 */
@Composable
fun DeviceSecurityScreenContent(state: DeviceSecurityViewState, fragment: DeviceSecurityFragment) {
    val stackId = fragment.getStackId()
    val inBoosterFlow = stackId == "MainToBooster" || stackId == "HomeToBooster"
    CarouselSurface(
        topBar = {
            if (inBoosterFlow) {
                TopBarWithStringTitle(onBackClick = DeviceSecurityRefreshAction(fragment), backButton = {
                    TextButton(onClick = DeviceSecurityRefreshAction(fragment)) { Text(stringResource(R.string.skip_label)) }
                })
            } else {
                TopBarWithStringTitle(iconRes = R.drawable.ic_back_button, onBackClick = ShowSecurityInfoAction(fragment))
            }
        },
        bottomBar = {
            ActionButtonLayout(
                enabled = state.isDeviceUpToDate != null,
                text = state.primaryButtonLabel,
                onClick = ToggleScanStateAction(state, fragment),
                secondaryEnabled = true,
                secondaryText = state.secondaryButtonLabel.takeIf { state.isDeviceUpToDate == false },
                onSecondaryClick = ScanActionCallback(fragment),
            )
        },
    ) {
        LazyColumn(Modifier.fillMaxSize()) {
            item { InfoCard(badgeIcon = state.icon, title = state.title, subtitle = state.subtitle) }
        }
    }
}
