/*
 * View state wrapping an optional model, and the null default lets it be built before any data
 * exists.
 */
package app.model

data class RiskActivateIDTheftViewState(
    val model: RiskActivateIDTheftModel? = null
)
