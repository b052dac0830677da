/*
 * Display data for the 2FA setup screen, plus two flags for showing the enabling progress and the
 * 2FA web view.
 */
package app.twofa.state

data class TwoFASetupModel(
    val headerIcon: Int,
    val title: CharSequence,
    val body: CharSequence,
    val ctaLabel: String,
    val showEnabling2FAProgress: Boolean,
    val show2FAWebView: Boolean,
)
