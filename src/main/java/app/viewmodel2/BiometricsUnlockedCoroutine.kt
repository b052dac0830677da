/*
 * Extension that reruns the main view model's screen routing after a biometric unlock, without the
 * lock check.
 */
package app.viewmodel2

import android.content.Intent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

    fun MainViewModel.onBiometricsUnlocked(intent: Intent) {
        viewModelScope.launch {
            checkBiometricUnlock(true)
        }
    }
