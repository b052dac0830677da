/*
 * Handles the reply to a 2FA login-check read. On success it saves a 2FA recommendation whose read
 * and resolve operation are both READ_LOGIN_2FA_CHECK, with dataCount 0. On error it reports a
 * failure for the operation given at construction.
 */
package app.facebook

import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.javascript.service.FacebookOperation
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.web.JSResponse
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener
import app.webview.WebViewWrapper

class TwoFAReadResponseHandler(
    private val operation: ServiceOperation,
    private val cipher: WebViewWrapper,
    private val service: FacebookService,
    private val responder: ServiceEventListener,
    private val operationId: String
): (JSResponse) -> Boolean {

    override fun invoke(response: JSResponse): Boolean {
        // Success is decided only by a missing error; the body is forwarded unchecked as b, and
        // the recommendation's data stays null.
        if (response.error == null) {
            responder.onRecommendationSaved(
                type = service.serviceType,
                recommendation = TwoFARecommendationModel(
                    id = operationId,
                    settingName = SettingName.FACEBOOK_2FA,
                    readOperation = FacebookOperation.READ_LOGIN_2FA_CHECK,
                    resolveOperation = FacebookOperation.READ_LOGIN_2FA_CHECK,
                    data = null,
                    dataCount = 0
                ),
                currentArchivingState = cipher, currentlyLoggedIn = false,
                b = response.body
            )
        } else {
            // The failure is tied to the constructor's operation, not to the operation named in
            // the recommendation.
            responder.onOperationFailed(
                service.serviceType,
                operation,
                response.error
            )
        }
        // Returns true on both branches.
        return true
    }

}
