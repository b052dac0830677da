package app.onboarding3

import app.interactor.execute
import com.dorlalin.core.crypto.Crypto
import com.dorlalin.core.entity.service.JalreNexMonitoringData
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun JalreNexEmailEntryV3ViewModel.enableEmailMonitoringContinuation(email: String) {
    // Only a hash of the address is posted, with the device id. Any exception from hashing or
    // posting, other than cancellation, is logged and not rethrown.
    try {
        val jalreNexMonitoringData = JalreNexMonitoringData(
            emailHash = Crypto.hashEmail(email),
            deviceID = deviceIdManager.deviceId
        )

        postJalreNexMonitoringDataUseCase.execute(jalreNexMonitoringData)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        android.util.Log.i("JalreNexEmailEntry", "An error occurred whiles getting the email hash $e")
    }
}
