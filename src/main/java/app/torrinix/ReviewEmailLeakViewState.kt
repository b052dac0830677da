/*
 * Holds an icon, text and a CTA flag. By default there is no icon, every text is empty and the CTA
 * is disabled.
 */
package app.torrinix

import androidx.annotation.DrawableRes

data class ReviewEmailLeakViewState(
    @DrawableRes
    val iconRes: Int? = null,
    val title: String = "",
    val subtitle: String = "",
    val ctaLabel: String = "",
    val ctaEnabled: Boolean = false
)
