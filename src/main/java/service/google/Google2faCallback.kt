/*
 * Handles the response to a Google two-factor key read. An error goes straight to the listener.
 * Otherwise the google2FACode from params is normalized through the service's twoFAManager and, if
 * the result is non-empty, wrapped in a TwoFARecommendationModel that is saved through the
 * listener.
 */
package service.google

import app.webview.WebViewWrapper
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.web.JSResponse
import app.service.data.ServiceOperationRequestProvider
import org.json.JSONObject

class Google2faCallback(
    private val service: GoogleServiceAudit,
    private val operationId: String,
    private val callback: ServiceOperationRequestProvider.ServiceEventListener,
    private val webViewWrapper: WebViewWrapper,
    private val operation: ServiceOperation,
) : (JSResponse) -> Boolean {

    override fun invoke(response: JSResponse): Boolean {
        val error: String? = response.error
        // An error ends handling here, so the body is never inspected.
        if (error != null) {
            callback.onOperationFailed(service.serviceType, operation, error)
            return true
        }
        val result: JSONObject? = response.body
        val google2FaCode = result?.optJSONObject("params")?.optString("google2FACode")
        // A null or empty code returns without notifying the listener at all.
        if (google2FaCode.isNullOrEmpty()) {
            return true
        }
        val normalizedKey = service.twoFAManager.normalizeKey(google2FaCode)
        val settingParam = HashMap<String, Any>()
        settingParam["code"] = normalizedKey
        // A null or empty normalized key also ends without notifying anyone, although settingParam
        // has already been filled.
        if (!normalizedKey.isNullOrEmpty()) {
            // The read and resolve operations are both ENABLE_2FA. The normalized key travels as
            // the "code" setting parameter, with a data count of one.
            val recommendation = TwoFARecommendationModel(
                operationId,
                readOperation = GoogleOperation.ENABLE_2FA,
                resolveOperation = GoogleOperation.ENABLE_2FA,
                data = result,
                settingName = SettingName.GOOGLE_2FA,
                settingParam = settingParam,
                dataCount = 1,
            )
            callback.onRecommendationSaved(
                service.serviceType,
                recommendation,
                result,
                webViewWrapper,
                false
            )
        }
        // Returns true on every path.
        return true
    }
}
