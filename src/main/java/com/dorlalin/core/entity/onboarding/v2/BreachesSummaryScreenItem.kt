/*
 * Wraps summary items as a risk factor screen item; id defaults to a fixed string unless a caller
 * passes one.
 */
package com.dorlalin.core.entity.onboarding.v2

import com.dorlalin.core.entity.item.SummaryItem

data class BreachesSummaryScreenItem(
    override val id: String = "breachesSummaryScreenItem",
    val summaryItems: List<SummaryItem>
) : RiskFactorScreenItem()
