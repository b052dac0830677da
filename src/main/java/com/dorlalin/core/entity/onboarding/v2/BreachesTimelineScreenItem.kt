/*
 * Holds breach timeline segments as a risk factor screen item, so two instances with default ids
 * are equal exactly when their lists are.
 */
package com.dorlalin.core.entity.onboarding.v2

import com.dorlalin.core.entity.breach.BreachesTimelineSegment

data class BreachesTimelineScreenItem (
    override val id: String = "breachesTimelineScreenItem",
    val list: List<BreachesTimelineSegment>
) : RiskFactorScreenItem()
