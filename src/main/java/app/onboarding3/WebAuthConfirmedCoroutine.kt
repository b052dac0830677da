/*
 * Confirming the web auth dialog sends an action to open an external web page.
 */
package app.onboarding3

internal suspend fun Jumbo5OnboardingViewModel.onWebAuthDialogConfirmed() {
    actions.send(Jumbo5OnboardingViewModel.OnboardingAction.OpenExternalWebPage())
}
