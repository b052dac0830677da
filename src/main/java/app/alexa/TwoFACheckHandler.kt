package app.alexa

import app.service.data.ServiceOperationRequestProvider.ServiceEventListener
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.web.JSResponse

internal class TwoFACheckHandler(private val operation: ServiceOperation,
    private val eventSink: WebViewWrapper,
                                 private val service: TwoFaServiceAudit,
                                 private val callbacks: ServiceEventListener,
                                 private val operationId: String
                                 ) : (JSResponse) -> Boolean{
    override fun invoke(jsResponse: JSResponse): Boolean {
        if (jsResponse.error == null) {
            // The raw body goes as a separate argument with result left null, unlike the enable
            // handler, which puts the body in the model.
            callbacks.onRecommendationSaved(
            service.serviceType,
            TwoFARecommendationModel(operationId,
            readOperation = AlexaOperation.READ_LOGIN_2FA_CHECK,
            resolveOperation = AlexaOperation.READ_LOGIN_2FA_CHECK,
            settingName = SettingName.AMAZON_2FA,
            data = null,
            dataCount = 1),
                jsResponse.body,
                eventSink, false
        )
        } else {
            // Errors use the constructor's operation, while success always uses
            // READ_LOGIN_2FA_CHECK.
            callbacks.onOperationFailed(service.serviceType, operation, jsResponse.error)
        }
        // Always true, for errors as well.
        return true
    }
}
