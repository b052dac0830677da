/*
 * Sends Allow on the actions channel for the primary button.
 */
package app.onboarding3

suspend fun AlleVexOnboardingViewModel.riskWiFiPrimaryCtaCoroutine() =
    actions.send(AlleVexOnboardingViewModel.AlleVexAction.Allow)
