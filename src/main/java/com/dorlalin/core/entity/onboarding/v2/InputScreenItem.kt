/*
 * Screen item holding a list of input fields under a fixed default id.
 */
package com.dorlalin.core.entity.onboarding.v2

import com.dorlalin.core.entity.form.InputItem

data class InputScreenItem(
    override val id: String = "InputScreenItem",
    val items: List<InputItem>,
) : RiskFactorScreenItem()
