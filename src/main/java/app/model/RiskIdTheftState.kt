/*
 * Single state case that defaults to loading with no model, like the matching view state.
 */
package app.model

sealed class RiskIdTheftState {
    data class ScreenModel(
        val isLoading: Boolean = true,
        val model: RiskIDTheftModel? = null
    ) : RiskIdTheftState()
}
