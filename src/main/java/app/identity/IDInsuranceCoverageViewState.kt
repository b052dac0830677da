/*
 * View state carrying the coverage model, which is null by default.
 */
package app.identity

data class IDInsuranceCoverageViewState(
    val model: IDInsuranceCoverageModel? = null,
)
