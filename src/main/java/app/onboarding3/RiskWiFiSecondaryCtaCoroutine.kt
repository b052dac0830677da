package app.onboarding3

/**
 * Suspends until the actions channel accepts Ignore.
 */
suspend fun RiskProtectWiFiViewModel.riskWiFiSecondaryCtaCoroutine() =
    actions.send(RiskProtectWiFiViewModel.AlleVexAction.Ignore)
