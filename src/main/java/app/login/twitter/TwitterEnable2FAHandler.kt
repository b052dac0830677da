/*
 * Handles the script's reply to the enable-2FA operation. On success it passes the returned flow
 * token and code to the service's twoFAManager, and when a usable normalized code comes back it
 * reports a saved 2FA recommendation. On error it reports the operation as failed.
 */
package app.login.twitter

import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.web.JSResponse
import app.webview.WebViewWrapper
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener

/**
 * Used as a plain function over JSResponse; recommendationId becomes the id of the recommendation
 * it reports.
 */
class TwitterEnable2FAHandler(
    private val operation: ServiceOperation,
    private val responseHandler: WebViewWrapper,
    private val listener: ServiceEventListener,
    private val service: TwitterServiceAudit,
    private val recommendationId: String,
) : (JSResponse) -> Boolean {
    override fun invoke(response: JSResponse): Boolean {
        val error = response.error
        val serviceType = service.serviceType
        if (error == null) {
            // An absent params object, like a null body, yields null params.
            val params = response.body?.optJSONObject("params")
            // optString gives an empty string, not null, for a missing key, so twoFACode and
            // flowToken are null only when params itself is null.
            val twoFACode = params?.optString("twitter2FACode")
            val flowToken = params?.optString("flowToken")
            // Both store calls run before the code is checked, so they can receive null or empty
            // values.
            service.twoFAManager.setServiceValue(serviceType, flowToken)
            service.twoFAManager.removeKey(twoFACode)
            twoFACode?.takeIf { !it.isNullOrEmpty() }?.let {
                // The recommendation is sent only when normalizeKey returns a non-empty key, and
                // that normalized key, not the raw code, is stored in settingParam under "code".
                service.twoFAManager.normalizeKey(it)?.takeIf { !it.isNullOrEmpty() }?.also {
                    listener.onRecommendationSaved(
                        serviceType, TwoFARecommendationModel(
                            recommendationId,
                            settingName = SettingName.TWITTER_2FA,
                            readOperation = TwitterOperation.ENABLE_2FA,
                            resolveOperation = TwitterOperation.ENABLE_2FA,
                            data = response.body,
                            settingParam = mutableMapOf("code" to it),
                            dataCount = 0
                        ), response.body, responseHandler, false
                    )
                }
            }
        } else listener.onOperationFailed(serviceType, operation, error)

        // Returns true on every path, the error path included.
        return true
    }
}
