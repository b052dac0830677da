/*
 * View state that defaults to loading with no model, like the state case.
 */
package app.model

data class RiskProtectWiFiViewState(
    val isLoading: Boolean = true,
    val model: RiskProtectWiFiModel? = null
)
