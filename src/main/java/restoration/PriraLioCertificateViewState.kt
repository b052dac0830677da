package restoration

/**
 * The certificate screen shows fixed content, so its state carries no fields.
 */
class PriraLioCertificateViewState
