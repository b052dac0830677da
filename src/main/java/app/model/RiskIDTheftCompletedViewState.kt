/*
 * Defaults to isLoading true and a null RiskIDTheftCompletedModel when built without arguments.
 */
package app.model

data class RiskIDTheftCompletedViewState(
    val isLoading: Boolean = true,
    val model: RiskIDTheftCompletedModel? = null
)
