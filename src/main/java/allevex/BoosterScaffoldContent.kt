package allevex

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import allevex.state.AlleVexBoosterViewState
import app.breach.ui2.CarouselSurface
import app.breach.ui2.FlatActionButtons
import app.breach.ui2.InfoCard
import belriza.onPrimaryButtonClicked
import com.dorlalin.ui.allevex.AlleVexBoosterFragment
import kotlinx.coroutines.launch

/**
 * The Wi-Fi protection booster: the verdict on the access point as a card, the primary button
 * (review or done) and, for an unsecure network, the secondary button that closes the booster.
 */
@Composable
fun BoosterScaffoldContent(
    state: AlleVexBoosterViewState,
    callback: AlleVexBoosterFragment,
) {
    val viewModel = callback.viewModel
    CarouselSurface(
        topBar = {
            IconButton(onClick = { viewModel.closeScreen() }) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        },
        bottomBar = {
            FlatActionButtons(
                enabled = state.primaryCtaLabel != null,
                text = state.primaryCtaLabel,
                onClick = { viewModel.viewModelScope.launch { onPrimaryButtonClicked(viewModel) } },
                secondaryEnabled = state.secondaryCtaLabel != null,
                secondaryText = state.secondaryCtaLabel,
                onSecondaryClick = { viewModel.closeScreen() },
            )
        },
    ) {
        Column {
            InfoCard(
                badgeIcon = state.icon?.takeIf { it != 0 },
                title = state.title,
                subtitle = state.subtitle,
            )
        }
    }
}
