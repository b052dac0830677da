package app.alexa

import app.service.data.ServiceOperationRequestProvider.ServiceEventListener
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.web.JSResponse

internal class TwoFAEnableHandler(private val operation: ServiceOperation,
    private val eventSink: WebViewWrapper,
                                  private val service: TwoFaServiceAudit,
                                  private val callbacks: ServiceEventListener,
                                  private val operationId: String
                                  ) : (JSResponse) -> Boolean{
    override fun invoke(jsResponse: JSResponse): Boolean {
        if (jsResponse.error == null) {
            val body = jsResponse.body
            // A body without a "params" object, like a null body, just yields nulls.
            val recommendation = body?.optJSONObject("params")
            // optString gives an empty string for a missing code, and an empty code reports
            // nothing, not even a failure.
            val key = recommendation?.optString("code")
            val formParams = recommendation?.optJSONObject("formParams")
            key?.let {
                if (it.isNotEmpty()) {
                    val secret = service.twoFAManager.normalizeKey(it)
                    val result = hashMapOf(
                        "code" to secret,
                        "formParams" to formParams
                    )
                    // Only a non-empty normalized secret is reported; otherwise the handler ends
                    // silently.
                    if (secret != null && secret.isNotEmpty()) {
                        // The model always names ENABLE_2FA, whatever operation this handler was
                        // built with.
                        callbacks.onRecommendationSaved(
                        service.serviceType,
                        TwoFARecommendationModel(operationId,
                        readOperation = AlexaOperation.ENABLE_2FA,
                        resolveOperation = AlexaOperation.ENABLE_2FA,
                        settingName = SettingName.AMAZON_2FA,
                        data = body,
                        settingParam = @Suppress("UNCHECKED_CAST") (result as Map<String, Any>),
                        dataCount = 1),
                            null,
                            eventSink, false
                        )
                    }
                }
            }
        } else {
            // Failures are reported under the constructor's operation.
            callbacks.onOperationFailed(service.serviceType, operation, jsResponse.error)
        }
        return true
    }
}
