/*
 * View state whose confirm-info model is nullable and defaults to null.
 */
package app.identity

data class IDInsuranceConfirmInfoViewState(
    val model: IDInsuranceConfirmInfoModel? = null,
)
