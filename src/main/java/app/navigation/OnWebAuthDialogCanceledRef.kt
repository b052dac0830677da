package app.navigation

import app.onboarding3.V5OnboardingViewModel

/**
 * Cancel only records an analytics event; no coroutine is created, unlike confirm.
 */
internal class OnWebAuthDialogCanceledRef(private val receiver: V5OnboardingViewModel) : () -> Unit {
    override fun invoke() {
        receiver.analyticsManager.trackWebAuthDialogCanceled()
    }
}
