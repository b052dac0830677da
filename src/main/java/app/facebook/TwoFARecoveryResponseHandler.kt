/*
 * Handles the reply to a recovery-codes login check. A reply without an error saves a 2FA
 * recommendation whose read and resolve operation are both READ_RECOVERY_CODES_LOGIN_CHECK, with
 * dataCount 1. An error is reported as a failure of the operation passed in at construction.
 */
package app.facebook

import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.javascript.service.FacebookOperation
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.web.JSResponse
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener
import app.webview.WebViewWrapper

class TwoFARecoveryResponseHandler(
    private val operation: ServiceOperation,
    private val cipher: WebViewWrapper,
    private val service: FacebookService,
    private val responder: ServiceEventListener,
    private val operationId: String
): (JSResponse) -> Boolean {

    override fun invoke(response: JSResponse): Boolean {
        // Success is judged only by the absence of an error; the raw body goes to the listener as
        // b, not as recommendation data.
        if (response.error == null) {
            responder.onRecommendationSaved(
                type = service.serviceType,
                recommendation = TwoFARecommendationModel(
                    id = operationId,
                    settingName = SettingName.FACEBOOK_2FA,
                    readOperation = FacebookOperation.READ_RECOVERY_CODES_LOGIN_CHECK,
                    resolveOperation = FacebookOperation.READ_RECOVERY_CODES_LOGIN_CHECK,
                    data = null,
                    dataCount = 1
                ),
                currentArchivingState = cipher, currentlyLoggedIn = false,
                b = response.body
            )
        } else {
            // Uses the constructor's operation for the failure, which can differ from the check
            // named in the recommendation.
            responder.onOperationFailed(
                service.serviceType,
                operation,
                response.error
            )
        }
        // Returns true whichever branch ran.
        return true
    }

}
