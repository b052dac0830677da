package allevex

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import allevex.state.AlleVexDetailsViewState
import app.breach.ui2.CarouselSurface
import app.breach.ui2.FlatActionButtons
import app.breach.ui2.InfoCard
import com.dorlalin.ui.allevex.AlleVexDetailsFragment

/**
 * Details of Wi-Fi protection: networks scanned and unsecure ones, "Done" closes, the secondary
 * button asks to turn the protection off.
 */
@Composable
fun AlleVexDetailsScreen(
    viewState: AlleVexDetailsViewState,
    callback: AlleVexDetailsFragment,
) {
    val viewModel = callback.viewModel
    CarouselSurface(
        topBar = {
            IconButton(onClick = { viewModel.onCloseButtonClicked() }) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        },
        bottomBar = {
            FlatActionButtons(
                enabled = viewState.ctaPrimaryLabel != null,
                text = viewState.ctaPrimaryLabel,
                onClick = { viewModel.onCloseButtonClicked() },
                secondaryEnabled = viewState.ctaSecondaryLabel != null,
                secondaryText = viewState.ctaSecondaryLabel,
                onSecondaryClick = { viewModel.onSecondaryCtaClicked() },
            )
        },
    ) {
        Column {
            InfoCard(
                badgeIcon = viewState.icon?.takeIf { it != 0 },
                title = viewState.title,
                subtitle = viewState.body,
            )
        }
    }
}
