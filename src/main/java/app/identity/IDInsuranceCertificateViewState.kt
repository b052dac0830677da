/*
 * View state holding the certificate model, which defaults to null.
 */
package app.identity

data class IDInsuranceCertificateViewState(
    val model: IDInsuranceCertificateModel? = null,
)
