package app.navigation

import app.onboarding3.V5OnboardingViewModel
import app.onboarding3.WebAuthConfirmedCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Confirm callback; each call passes a new WebAuthConfirmedCoroutine for receiver to s_2.L0.
 */
internal class OnWebAuthDialogConfirmedRef(private val receiver: V5OnboardingViewModel) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch(block = WebAuthConfirmedCoroutine(receiver, null))
    }
}
