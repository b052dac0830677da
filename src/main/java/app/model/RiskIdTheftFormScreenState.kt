/*
 * Single sealed state subtype that starts loading with no form model by default.
 */
package app.model

sealed class RiskIdTheftFormScreenState {
    data class ScreenModel(
        val isLoading: Boolean = true,
        val model: RiskIDTheftFormModel? = null
    ) : RiskIdTheftFormScreenState()
}
