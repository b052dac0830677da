/*
 * Carries checkbox items as a risk factor screen item with a constant default id.
 */
package com.dorlalin.core.entity.onboarding.v2

import com.dorlalin.core.entity.form.CheckboxItem

data class CheckBoxScreenItem(
    override val id: String = "CheckBoxScreenItem",
    val items: List<CheckboxItem>
) : RiskFactorScreenItem()
