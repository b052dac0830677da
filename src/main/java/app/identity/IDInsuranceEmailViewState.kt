/*
 * View state whose email model is nullable and defaults to null.
 */
package app.identity

data class IDInsuranceEmailViewState(
    val model: IDInsuranceEmailModel? = null,
)
