package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import app.model.RiskProtectWiFiModel

/**
 * Content of the LazyColumn for the Wi-Fi protection screen.
 */
class ProtectionLevelListContent(
    private val state: RiskProtectWiFiModel
) : (LazyListScope) -> Unit {

    /**
     * Two items only: the Wi-Fi card, then the shared trailing item.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item { ProtectWiFiItem(state).Content() }
        scope.item(content = ProtectWiFiSingletons.TrailingItem)
    }
}
