/*
 * Defaults to isLoading true and a null RiskIDTheftFormModel when built without arguments.
 */
package app.model

data class RiskIDTheftFormViewState(
    val isLoading: Boolean = true,
    val model: RiskIDTheftFormModel? = null
)
