/*
 * Single state case that defaults to loading with no model present.
 */
package app.model

sealed class RiskProtectWiFiState {
    data class ScreenModel(
        val isLoading: Boolean = true,
        val model: RiskProtectWiFiModel? = null
    ) : RiskProtectWiFiState()
}
