/*
 * Chooses the screen that follows coverage. In onboarding it opens contact data leaks; elsewhere
 * it opens the restoration flow when IDENTITY_RESTORATION_US is enabled, or else closes the flow.
 * A null args counts as not onboarding.
 */
package app.identity2

import app.feature.Feature

internal suspend fun IdInsuranceCoverageViewModel.showNextScreen() {
    if (args?.isInOnboarding == true) {
        shareChannel.send(IdInsuranceCoverageViewModel.CoverageEffect.OpenContactDataLeaks)
    } else {
        if (contentAccessManager.featureAccess.isEnabled(
                Feature.IDENTITY_RESTORATION_US)) {
            shareChannel.send(IdInsuranceCoverageViewModel.CoverageEffect.OpenRestorationFlow)
        } else {
            shareChannel.send(IdInsuranceCoverageViewModel.CoverageEffect.CloseIdInsuranceFlow())
        }
    }
}
