package app.alexa

import app.service.data.ServiceOperationRequestProvider.ServiceEventListener
import com.dorlalin.core.entity.selnovel.AutoLoginInRecommendationType
import com.dorlalin.core.entity.selnovel.ResolveOperationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.web.JSResponse

internal class AutoLoginHandler(private val callbacks: ServiceEventListener,
                                private val service: TwoFaServiceAudit,
                                private val operationId: String) : (JSResponse) -> Boolean {
    override fun invoke(jsResponse: JSResponse): Boolean {
        val params = jsResponse.body?.optJSONObject("params")
        // isCompliant is null only when the body or params is missing; optBoolean gives false when
        // params lacks a boolean isLoggedIn.
        val loginStatus = params?.optBoolean("isLoggedIn")
        // This is sent even when the response has an error, which travels inside the model rather
        // than through a failure callback.
        callbacks.notifyReadOperationsCompleted(
            service.serviceType,
            listOf(
                AutoLoginInRecommendationType(operationId, SettingName.NO_OPT, AlexaOperation.LOGIN, AlexaOperation.LOGIN, null,
                    eventType = ResolveOperationType.UPDATE_SETTING,
                    result = params,
                    status = 0,
                    isCompliant = loginStatus,
                    error = jsResponse.error)
            ))
        // Always true, whatever the response held.
        return true
    }
}
