/*
 * Screen item holding the email, first-name and last-name inputs; its default id is fixed, so two
 * instances share it unless one is passed.
 */
package com.dorlalin.core.entity.onboarding.v2

import com.dorlalin.core.entity.form.InputItem

data class InsuranceFormScreenItem(
    override val id: String = "InsuranceFormScreenItem",
    val emailInputItem: InputItem,
    val firstNameInputItem: InputItem,
    val lastNameInputItem: InputItem
) : RiskFactorScreenItem()
