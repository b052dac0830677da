package app.onboarding3

/**
 * Suspends until the actions channel accepts Allow.
 */
suspend fun RiskProtectWiFiViewModel.riskWiFiPrimaryCtaCoroutine() =
    actions.send(RiskProtectWiFiViewModel.AlleVexAction.Allow)
