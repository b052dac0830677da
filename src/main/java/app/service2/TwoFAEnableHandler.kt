/*
 * Handles the response to the Alexa enable two-factor operation. An error is reported as a failed
 * operation. Otherwise the returned code is normalised by the service's twoFAManager and saved as
 * an AMAZON_2FA recommendation carrying the code and any form parameters.
 */
package app.service2

import app.service.data.ServiceOperationRequestProvider.ServiceEventListener
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.web.JSResponse
import app.webview.WebViewWrapper

internal class TwoFAEnableHandler(
    private val operation: ServiceOperation,
    private val retryHandler: WebViewWrapper,
    private val service: ServiceOperationProvider,
    private val listener: ServiceEventListener,
    private val operationId: String
) : (JSResponse) -> Boolean {
    override fun invoke(response: JSResponse): Boolean {
        if (response.error != null)
            listener.onOperationFailed(service.serviceType, operation, response.error)
        else {
            // A missing body or params gives null for both values. An absent code comes back from
            // optString as an empty string, which the check below treats like null.
            val (key, params) =
                with(response.body?.optJSONObject("params")) {
                    this?.optString("code") to this?.optJSONObject("formParams")
                }

            if (!key.isNullOrEmpty()) {
                val formattedKey = service.twoFAManager.normalizeKey(key)

                val recommendationArgs =
                    hashMapOf("code" to formattedKey, "formParams" to params)

                // When normalizeKey yields null or empty, nothing is reported at all: neither a
                // failure nor a recommendation.
                if (formattedKey.isNullOrEmpty().not())
                    listener.onRecommendationSaved(
                        service.serviceType,
                        TwoFARecommendationModel(
                            id = operationId, settingName = SettingName.AMAZON_2FA,
                            resolveOperation = AlexaOperation.ENABLE_2FA,
                            readOperation = AlexaOperation.ENABLE_2FA,
                            data = response.body,
                            settingParam = @Suppress("UNCHECKED_CAST") (recommendationArgs as Map<String, Any>),
                            dataCount = 1
                        ),
                        null,
                        retryHandler, false
                    )
            }
        }

        // True is returned on every path, including the one that reports nothing.
        return true
    }
}
