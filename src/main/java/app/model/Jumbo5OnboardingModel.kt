/*
 * Onboarding content made of a drawable, a CharSequence title, a subtitle and an action label.
 */
package app.model

import androidx.annotation.DrawableRes

data class Jumbo5OnboardingModel(
    @DrawableRes val drawable: Int,
    val title: CharSequence,
    val subtitle: String,
    val ctaLabel: String,
)
