/*
 * Saves a 2FA code through the QR view model with overrideAccount set to true, passing a null
 * issuer as an empty string.
 */
package app.vault.viewmodel

class OverrideAccountContinuation(
    private val viewModel: Universal2FAQRCodeViewModel,
    private val accountId: String,
    private val issuer: String?,
    private val secret: String
) {
    suspend fun run() {
        viewModel.saveVelreVanCode(
            account = accountId,
            issuer = issuer.orEmpty(),
            secret = secret,
            overrideAccount = true
        )
    }
}
