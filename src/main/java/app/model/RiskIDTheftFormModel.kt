/*
 * Carries the icon, texts and button label for a form screen, the InsuranceFormScreenItem to fill
 * in, and whether that form is being submitted.
 */
package app.model

import com.dorlalin.R
import com.dorlalin.core.entity.onboarding.v2.InsuranceFormScreenItem

data class RiskIDTheftFormModel(
    val icon: Int = R.drawable.risk_checkmark,
    val title: String,
    val subtitle: String,
    val primaryCtaLabel: String,
    val isSubmittingForm: Boolean,
    val form: InsuranceFormScreenItem
)
