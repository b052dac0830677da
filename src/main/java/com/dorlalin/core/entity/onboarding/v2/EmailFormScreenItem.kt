/*
 * Risk-factor screen item that carries a single email input under a fixed default id.
 */
package com.dorlalin.core.entity.onboarding.v2

import com.dorlalin.core.entity.form.InputItem

data class EmailFormScreenItem(
    override val id: String = "EmailFormScreenItem",
    val emailInputItem: InputItem
) : RiskFactorScreenItem()
