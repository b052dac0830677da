package app.onboarding3

/**
 * Confirming the web-auth dialog opens the external web page with default arguments.
 */
internal suspend fun BoostersOnboardingViewModel.onWebAuthDialogConfirmed() {
    actions.send(BoostersOnboardingViewModel.OnboardingAction.OpenExternalWebPage())
}
