/*
 * Unlike the cancel callback, which runs directly, the confirm work runs as a coroutine tied to
 * the view model, so it is cancelled when that view model is cleared.
 */
package app.navigation

import app.onboarding3.Jumbo5OnboardingViewModel
import app.onboarding3.onWebAuthDialogConfirmed
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Confirm callback; each call launches onWebAuthDialogConfirmed in receiver's scope.
 */
internal class OnWebAuthDialogConfirmedRef(private val receiver: Jumbo5OnboardingViewModel) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch { receiver.onWebAuthDialogConfirmed() }
    }
}
