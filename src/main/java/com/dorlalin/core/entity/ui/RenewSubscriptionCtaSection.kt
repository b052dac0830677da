/*
 * Carries a renewal call-to-action's optional info text and button labels, plus a required type
 * naming the subscription state it serves.
 */
package com.dorlalin.core.entity.ui

import app.style.LinkSource

data class RenewSubscriptionCtaSection(
    val ctaInfoText: LinkSource?,
    val ctaPrimaryButtonText: String?,
    val ctaSecondaryButtonText: String?,
    val sectionType: Type
) {
    enum class Type {
        FREE,
        INVOLUNTARY_CHURNED,
        VOLUNTARY_CHURNED,
        ERROR_SUBSCRIBED
    }
}
