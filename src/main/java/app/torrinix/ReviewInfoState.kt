/*
 * A sealed state with one case, Info. Its title, subtitle and CTA label are required; the icon
 * defaults to risk_breach_error and the CTA defaults to enabled.
 */
package app.torrinix

import androidx.annotation.DrawableRes
import com.dorlalin.R

sealed class ReviewInfoState() {
    data class Info(
        @DrawableRes val iconRes: Int = R.drawable.risk_breach_error,
        val title: String,
        val subtitle: String,
        val ctaLabel: String,
        val ctaEnabled: Boolean = true
    ) : ReviewInfoState()
}
