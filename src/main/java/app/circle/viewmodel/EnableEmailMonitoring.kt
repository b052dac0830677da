/*
 * Sends an email-monitoring registration in its own coroutine, carrying a SHA-1 hex hash of the
 * email together with the device id.
 */
package app.circle.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.dorlalin.core.crypto.Crypto
import com.dorlalin.core.entity.service.JalreNexMonitoringData
import kotlinx.coroutines.launch
import app.interactor.execute

fun CircleMyTeamViewModel.enableEmailMonitoring(email: String) {
    viewModelScope.launch {
        try {
            postJalreNexMonitoringDataUseCase.execute(
                JalreNexMonitoringData(
                    emailHash = Crypto.sha1Hex(email),
                    deviceID = deviceIdManager.deviceId,
                ),
            )
        } catch (e: Exception) {
            // Failures are only logged and not rethrown, so a caller's flow continues unaffected.
            Log.e(null, "An error occurred while enabling email monitoring " + e.message)
        }
    }
}
