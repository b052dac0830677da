/*
 * Screen item offering a list of selectable cards under a fixed default id.
 */
package com.dorlalin.core.entity.onboarding.v2

import com.dorlalin.core.entity.form.SelectableCardItem

data class GoalScreenItem(
    override val id: String = "GoalScreenItem",
    val items: List<SelectableCardItem>
) : RiskFactorScreenItem()
