package app.navigation

import app.onboarding3.V5OnboardingViewModel
import app.onboarding3.WebAuthConfirmedCoroutine

/**
 * Confirm callback; each call passes a new WebAuthConfirmedCoroutine for receiver to s_2.L0.
 */
internal class OnWebAuthDialogConfirmedRef(private val receiver: V5OnboardingViewModel) : () -> Unit {
    override fun invoke() {
        androidx.activity.s_2.L0(
            androidx.constraintlayout.widget.i_2.e0(receiver),
            null,
            null,
            WebAuthConfirmedCoroutine(receiver, null),
            3
        )
    }
}
