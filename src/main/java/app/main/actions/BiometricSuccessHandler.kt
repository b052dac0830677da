/*
 * Runs after a successful biometric prompt: it takes the host fragment's view model and launches
 * onBiometricsUnlocked in that view model's coroutine scope, which is cancelled when the view
 * model is cleared.
 */
package app.main.actions

import androidx.biometric.BiometricPrompt
import androidx.lifecycle.viewModelScope
import app.viewmodel2.onBiometricsUnlocked
import com.dorlalin.ui.main.MainFragment
import kotlinx.coroutines.launch

class BiometricSuccessHandler(private val fragment: MainFragment) : (BiometricPrompt.AuthenticationResult) -> Unit {
    override fun invoke(it: BiometricPrompt.AuthenticationResult) {
        val vm = fragment.viewModel
        // Inside also, it names the activity's Intent and shadows the authentication result, so
        // the Intent is what onBiometricsUnlocked receives.
        fragment.requireActivity().intent.also {
            vm.viewModelScope.launch {
                vm.onBiometricsUnlocked(it)
            }
        }
    }
}
