/*
 * Single sealed state subtype that starts loading with no completed-screen model by default.
 */
package app.model

sealed class RiskIdTheftCompletedScreenState {
    data class ScreenModel(
        val isLoading: Boolean = true,
        val model: RiskIDTheftCompletedModel? = null
    ) : RiskIdTheftCompletedScreenState()
}
