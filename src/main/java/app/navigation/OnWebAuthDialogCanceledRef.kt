/*
 * Cancel callback for the web auth dialog: it only reports the cancel to the view model's
 * analyticsManager, directly on the calling thread.
 */
package app.navigation

import app.onboarding3.Jumbo5OnboardingViewModel

internal class OnWebAuthDialogCanceledRef(private val receiver: Jumbo5OnboardingViewModel) : () -> Unit {
    override fun invoke() {
        receiver.analyticsManager.trackWebAuthDialogCanceled()
    }
}
