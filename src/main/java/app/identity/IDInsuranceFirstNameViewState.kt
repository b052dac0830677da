/*
 * View state carrying the first-name model, which is null by default.
 */
package app.identity

data class IDInsuranceFirstNameViewState(
    val model: IDInsuranceFirstNameModel? = null,
)
