/*
 * Wraps an optional QR code model that defaults to null.
 */
package app.velrevan

data class Universal2FAQRCodeViewState(
    val model: Universal2FAQRCodeModel? = null
)
