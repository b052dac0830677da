package app.verifyemail

/**
 * Holds optional verification and invite parameters, each one null when it is not supplied.
 */
data class VerifyEmailInitialArgs(
    val customerId: String? = null,
    val hmac: String? = null,
    val code: String? = null,
    val validUntil: String? = null,
    val deviceId: String? = null,
    val inviteHash: String? = null
)
