/*
 * View state that defaults to loading with no model yet.
 */
package app.model

data class RiskIDTheftViewState(
    val isLoading: Boolean = true,
    val model: RiskIDTheftModel? = null
)
