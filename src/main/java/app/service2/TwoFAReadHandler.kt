/*
 * Handles the response to the Alexa two-factor login check. An error becomes an operation failure.
 * Otherwise an AMAZON_2FA recommendation for READ_LOGIN_2FA_CHECK is saved.
 */
package app.service2

import app.service.data.ServiceOperationRequestProvider.ServiceEventListener
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.web.JSResponse
import app.webview.WebViewWrapper

internal class TwoFAReadHandler(
    private val operation: ServiceOperation,
    private val resultHandler: WebViewWrapper,
    private val service: ServiceOperationProvider,
    private val listener: ServiceEventListener,
    private val operationId: String
) : (JSResponse) -> Boolean {
    override fun invoke(response: JSResponse): Boolean {

        if (response.error != null)
            listener.onOperationFailed(service.serviceType, operation, response.error)
        else {
            // Unlike TwoFAEnableHandler, this leaves the model's data null. The raw response body
            // is passed as a separate argument together with resultHandler and is not inspected
            // here.
            listener.onRecommendationSaved(
                service.serviceType,
                TwoFARecommendationModel(
                    id = operationId, settingName = SettingName.AMAZON_2FA,
                    resolveOperation = AlexaOperation.READ_LOGIN_2FA_CHECK,
                    readOperation = AlexaOperation.READ_LOGIN_2FA_CHECK,
                    data = null,
                    dataCount = 1
                ),
                response.body,
                resultHandler, false
            )
        }

        // Returns true whichever branch ran.
        return true
    }
}
