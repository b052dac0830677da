/*
 * Turns the response of a 2FA key read into a TwoFARecommendationModel that resolves through
 * ENABLE_2FA. The key under body.params.key is normalized by the service's account store and
 * packed as "code", together with the checkpointToken taken from the operation's settingsParam.
 * The model is handed to onRecommendationSaved, and an error response goes to onOperationFailed
 * instead.
 */
package app.dropbox

import app.service.data.ServiceOperationRequestProvider.ServiceEventListener
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.web.JSResponse
import app.webview.WebViewWrapper

internal class TwoFAKeyResponseHandler(
    private val operation: ServiceOperation,
    private val webView: WebViewWrapper,
    private val service: DropboxServiceAudit,
    private val requestContext: ServiceEventListener,
    private val recommendationId: String
) : (JSResponse) -> Boolean {

    /**
     * Returns true whatever happened. When the key is missing or empty, or becomes empty after
     * normalizing, neither listener callback fires.
     */
    override fun invoke(jsResponse: JSResponse): Boolean {
        val error = jsResponse.error
        if (error == null) {
            val body = jsResponse.body
            val params = body?.optJSONObject("params")
            val key = params?.optString("key")

            // Falls back to an empty string when settingsParam is null or has no String under
            // "checkpointToken".
            val checkpointToken = (operation.settingsParam as MutableMap<String, Any?>? ?: mutableMapOf())["checkpointToken"] as String? ?: ""

            if (!key.isNullOrEmpty()) {
                val normalizedKey = service.twoFAManager.normalizeKey(key)
                val settingsParams = hashMapOf<String, Any>(
                    "code" to normalizedKey,
                    "checkpointToken" to checkpointToken
                )
                if (!normalizedKey.isNullOrEmpty()) {
                    // The id is the request id, which links the saved recommendation to its read
                    // request. The settingParam map becomes the parameters of the later ENABLE_2FA
                    // resolve request.
                    val model = TwoFARecommendationModel(
                        id = recommendationId ,
                        settingName = SettingName.DROPBOX_2FA,
                        resolveOperation = DropboxOperation.ENABLE_2FA,
                        readOperation = DropboxOperation.ENABLE_2FA,
                        data = body,
                        settingParam = settingsParams,
                        dataCount = 1,
                    )
                    requestContext.onRecommendationSaved(service.serviceType, model, null, webView, false)
                }
            }
        } else {
            requestContext.onOperationFailed(service.serviceType, operation, error)
        }
        return true
    }
}
