/*
 * Intro screen content: a drawable resource header, title, body with an htmlBody flag, CTA label
 * and back-button flag.
 */
package app.model

import androidx.annotation.DrawableRes

data class IntroModel (
    @DrawableRes
    val headerImage: Int,
    val title: CharSequence,
    val body: String,
    val htmlBody: Boolean,
    val ctaLabel: String,
    val showBackButton: Boolean
    )
