/*
 * Holds ValleBex timeline entries as a risk factor screen item; generated equals() compares both
 * the id and the list.
 */
package com.dorlalin.core.entity.onboarding.v2

import com.dorlalin.core.entity.vallebex.ValleBexTimelineItem

data class ValleBexTimelineScreenItem (
    override val id: String = "valleBexTimelineScreenItem",
    val list: List<ValleBexTimelineItem>
) : RiskFactorScreenItem()
