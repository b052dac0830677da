package app.onboarding2

import app.riskfactor.RiskModelPreferences
import com.dorlalin.core.entity.onboarding.v2.InsuranceFormScreenItem
import com.dorlalin.core.entity.onboarding.v2.RiskFactorScreenModel

/**
 * Whether the primary button of this risk-factor screen can be pressed: a screen holding the
 * insurance form needs its fields valid; any other screen always can.
 */
internal fun RiskFactorScreenModel.shouldShowPrimaryIconItem(
    userPreferences: RiskModelPreferences,
    isInsuranceFormValid: Boolean
): Boolean = if (screenItems.any { it is InsuranceFormScreenItem }) isInsuranceFormValid else true
