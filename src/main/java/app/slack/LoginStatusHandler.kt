/*
 * Turns the script's response to a login check into one auto-login recommendation and reports it
 * to the read listener as a completed read. It records the login state and any error, and it
 * always returns true. ServiceOperationRequestFactory creates one of these for each LOGIN or
 * IS_LOGGED_IN request, using that request's id.
 */
package app.slack

import app.service.data.ServiceOperationRequestProvider.ServiceEventListener.ServiceEventListenerDefaults
import com.dorlalin.core.entity.selnovel.AutoLoginInRecommendationType
import com.dorlalin.core.entity.selnovel.ResolveOperationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.web.JSResponse
import scripts.ServiceReadListener

class LoginStatusHandler(
    private val callback: ServiceReadListener,
    private val factory: ServiceOperationRequestFactory,
    private val operationId: String
) : (JSResponse) -> Boolean {
    override fun invoke(response: JSResponse): Boolean {
        val serviceType = factory.serviceType
        val params = response.body?.optJSONObject("params")
        // This is null only when the body or its params object is missing. If params exists but
        // has no isLoggedIn key, optBoolean gives false.
        val isLoggedIn = params?.optBoolean("isLoggedIn")
        val result = response.error
        val resolver = AutoLoginInRecommendationType(
            id = operationId,
            settingName = SettingName.NO_OPT,
            readOperation = SlackOperation.LOGIN,
            resolveOperation = SlackOperation.LOGIN,
            settingParam = null,
            resolveType = ResolveOperationType.UPDATE_SETTING,
            data = params,
            dataCount = 0,
            isLoggedIn = isLoggedIn,
            loginError = result
        )
        ServiceEventListenerDefaults.notifyReadOperationsCompleted(
            callback,
            serviceType,
            listOf(resolver)
        )
        return true
    }
}
