/*
 * Unlike the certificate screen, this single case requires a non-null confirm-info model.
 */
package app.identity

sealed class IDInsuranceConfirmInfoScreen {
    data class ScreenModel(val model: IDInsuranceConfirmInfoModel) : IDInsuranceConfirmInfoScreen()
}
