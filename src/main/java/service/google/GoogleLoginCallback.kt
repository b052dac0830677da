/*
 * Turns a login script response into a single AutoLoginInRecommendationType and reports it as
 * completed read operations for the Google service.
 */
package service.google

import com.dorlalin.core.entity.selnovel.AutoLoginInRecommendationType
import com.dorlalin.core.entity.selnovel.ResolveOperationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.web.JSResponse
import app.service.data.ServiceOperationRequestProvider

class GoogleLoginCallback(
    private val callback: ServiceOperationRequestProvider.ServiceEventListener,
    private val service: GoogleServiceAudit,
    private val operationId: String
) : (JSResponse) -> Boolean {
    override fun invoke(jsResponse: JSResponse): Boolean {
        val result = jsResponse.body?.optJSONObject("params")
        // This is null only when the body or params is absent. A params object without the key
        // gives false through optBoolean.
        val isLoggedIn = result?.optBoolean("isLoggedIn")
        // The model is built for every response, including failed ones. The error text rides along
        // as loginError rather than taking a separate path.
        val operationResults = AutoLoginInRecommendationType(
            operationId,
            SettingName.NO_OPT,
            GoogleOperation.LOGIN,
            GoogleOperation.LOGIN,
            null,
            ResolveOperationType.UPDATE_SETTING,
            data = result,
            dataCount = 0,
            isLoggedIn = isLoggedIn,
            loginError = jsResponse.error
        )
        ServiceOperationRequestProvider.ServiceEventListener.ServiceEventListenerDefaults.notifyReadOperationsCompleted(
            callback,
            service.serviceType,
            listOf(operationResults)
        )
        return true
    }

}
