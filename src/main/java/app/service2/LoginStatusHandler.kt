/*
 * Handles the response to an Alexa login check. It reports the response to the listener as one
 * completed read, an AutoLoginInRecommendationType built for the LOGIN operation.
 */
package app.service2

import app.service.data.ServiceOperationRequestProvider.ServiceEventListener
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener.ServiceEventListenerDefaults
import com.dorlalin.core.entity.selnovel.AutoLoginInRecommendationType
import com.dorlalin.core.entity.selnovel.ResolveOperationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.web.JSResponse

internal class LoginStatusHandler(
    private val listener: ServiceEventListener,
    private val service: ServiceOperationProvider,
    private val operationId: String
) : (JSResponse) -> Boolean {
    override fun invoke(response: JSResponse): Boolean {
        val operationType = service.serviceType
        // A missing body or params object leaves params and isLoggedIn null, and those nulls are
        // passed on unchanged. Any error is forwarded alongside them rather than replacing the
        // result.
        val params = response.body?.optJSONObject("params")
        val isLoggedIn = params?.optBoolean("isLoggedIn")
        val error = response.error

        val operations = AlexaOperation.LOGIN
        ServiceEventListenerDefaults.notifyReadOperationsCompleted(
            listener, operationType, listOf(
                AutoLoginInRecommendationType(
                    operationId, SettingName.NO_OPT, operations,
                    operations, null, ResolveOperationType.UPDATE_SETTING,
                    data = params, isLoggedIn = isLoggedIn, loginError = error,
                    dataCount = 0
                )
            )
        )

        // Returns true for every response, including responses that carry an error.
        return true
    }
}
