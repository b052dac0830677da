package app.circle.viewmodel

import androidx.lifecycle.viewModelScope
import com.dorlalin.core.crypto.Crypto
import com.dorlalin.core.entity.service.JalreNexMonitoringData
import kotlinx.coroutines.launch

/**
 * Runs in its own coroutine, so callers never wait on it. Failures are only logged and never reach
 * the screen.
 */
fun CircleMyTeamVerifyInviteeDeepLinkViewModel.enableEmailMonitoring(email: String) {
    viewModelScope.launch {
        try {
            jalreNexMonitoringUseCase.execute(
                JalreNexMonitoringData(
                    emailHash = Crypto.sha1Hex(email),
                    loginEmail = emailStore.getEmail(),
                ),
            )
        } catch (e: Exception) {
            logError("An error occurred while enabling email monitoring " + e.message)
        }
    }
}
