/*
 * A sealed screen type with one case, which carries an optional certificate model.
 */
package app.identity

sealed class IDInsuranceCertificateScreen {
    data class ScreenModel(val model: IDInsuranceCertificateModel? = null) : IDInsuranceCertificateScreen()
}
