/*
 * Hashes the email, pairs it with the device id and posts both through the view model's monitoring
 * data use case, logging instead of rethrowing any exception.
 */
package app.onboarding2

import com.dorlalin.core.crypto.Crypto
import com.dorlalin.core.entity.service.JalreNexMonitoringData
import app.interactor.execute
import android.util.Log

class MarketingCampaignOptInBreachCheck(
    private val viewModel: RiskFactorViewModel,
    private val email: String
) {
    suspend operator fun invoke() {
        try {
            // The email leaves this method only as the value returned by Crypto.sha1Hex.
            val emailHash = Crypto.sha1Hex(email)
            val deviceId = viewModel.deviceIdManager.deviceId
            viewModel.postJalreNexMonitoringDataUseCase.execute(
                JalreNexMonitoringData(
                    emailHash = emailHash,
                    deviceID = deviceId
                )
            )
        } catch (ex: Exception) {
            // An exception from hashing, the device id lookup or the post ends up here and is only
            // logged, so invoke still returns normally.
            val message = "An error occurred whiles getting the email hash " + ex.message
            Log.e("MarketingCampaignOptInBreachCheck", message, ex)
        }
    }
}
