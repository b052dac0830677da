package app.alexa

import app.service.data.ServiceOperationRequestProvider.ServiceEventListener
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener.ServiceEventListenerDefaults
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
        ServiceEventListenerDefaults.notifyReadOperationsCompleted(callbacks,
            service.serviceType,
            listOf(
                AutoLoginInRecommendationType(operationId, SettingName.NO_OPT, AlexaOperation.LOGIN, AlexaOperation.LOGIN, null,
                    resolveType = ResolveOperationType.UPDATE_SETTING,
                    data = params,
                    dataCount = 0,
                    isLoggedIn = loginStatus,
                    loginError = jsResponse.error)
            ))
        // Always true, whatever the response held.
        return true
    }
}
