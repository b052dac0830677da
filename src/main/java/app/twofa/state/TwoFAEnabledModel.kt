/*
 * Display data for the enabled 2FA screen, whose header icon defaults to the
 * universal_2fa_activated drawable.
 */
package app.twofa.state

import com.dorlalin.R

data class TwoFAEnabledModel(
    val headerIcon: Int = R.drawable.universal_2fa_activated,
    val title: CharSequence,
    val body: CharSequence,
    val ctaLabel: String,
)
