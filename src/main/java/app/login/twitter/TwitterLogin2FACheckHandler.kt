/*
 * Turns a successful reply to the login 2FA check into a saved 2FA recommendation and turns an
 * error reply into an operation failure. It uses READ_LOGIN_2FA_CHECK as both the read and the
 * resolve operation.
 */
package app.login.twitter

import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.web.JSResponse
import app.webview.WebViewWrapper
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener

class TwitterLogin2FACheckHandler(
    private val operation: ServiceOperation,
    private val responseHandler: WebViewWrapper,
    private val listener: ServiceEventListener,
    private val service: TwitterServiceAudit,
    private val recommendationId: String,
) : (JSResponse) -> Boolean {
    override fun invoke(response: JSResponse): Boolean {
        val error = response.error
        if (error == null) {
            // optJSONObject gives null when params is absent. A null body gives null params.
            val params = response.body?.optJSONObject("params")
            // The params object, which may be null, is stored as the model's data, and the whole
            // body is passed separately. Unlike the enable handler, no settingParam is set.
            listener.onRecommendationSaved(
                service.serviceType, TwoFARecommendationModel(
                    recommendationId, settingName = SettingName.TWITTER_2FA,
                    readOperation = TwitterOperation.READ_LOGIN_2FA_CHECK,
                    resolveOperation = TwitterOperation.READ_LOGIN_2FA_CHECK,
                    data = params,
                    dataCount = 0
                ), response.body, responseHandler, false
            )
        } else listener.onOperationFailed(service.serviceType, operation, error)

        // Returns true on both the success and the failure path.
        return true
    }
}
