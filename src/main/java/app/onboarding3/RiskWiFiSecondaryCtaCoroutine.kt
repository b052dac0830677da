/*
 * Sends Ignore on the actions channel for the secondary button.
 */
package app.onboarding3

suspend fun AlleVexOnboardingViewModel.riskWiFiSecondaryCtaCoroutine() =
    actions.send(AlleVexOnboardingViewModel.AlleVexAction.Ignore)
