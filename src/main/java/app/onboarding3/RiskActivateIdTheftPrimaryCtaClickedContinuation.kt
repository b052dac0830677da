/*
 * Tracks the identity-insurance action in analytics, then sends a start event on the insurance
 * event channel.
 */
package app.onboarding3

import app.analytics2.DataSourceType

internal suspend fun InsuranceEntitlementViewModel.riskActivateIdTheftPrimaryCtaClickedContinuation() {
    analyticsManager.trackAction(DataSourceType.IDENTITY_INSURANCE_V1.type)
    eventChannel.send(InsuranceEntitlementViewModel.InsuranceEvent.StartEvent)
}
