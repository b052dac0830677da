package app.identity2

import app.feature.Feature

internal suspend fun IDInsuranceCoverageViewModel.showNextScreen() {
    // A null args counts as not being in onboarding.
    if (args?.isInOnboarding == true) {
        shareChannel.send(IDInsuranceCoverageViewModel.CoverageEffect.ContinueOnboarding)
    } else {
        // Outside onboarding, identity restoration is shown only when that feature is enabled;
        // otherwise the flow closes.
        if (contentAccessManager.featureAccess.isEnabled(
                Feature.IDENTITY_RESTORATION_US)) {
            shareChannel.send(IDInsuranceCoverageViewModel.CoverageEffect.ShowIdentityRestoration)
        } else {
            shareChannel.send(IDInsuranceCoverageViewModel.CoverageEffect.CloseIdInsuranceFlow())
        }
    }
}
