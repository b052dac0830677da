/*
 * Turns the script's answer to a login or login-check request into one read result and passes it
 * to the read listener. The params object, its isLoggedIn flag and the response error are carried
 * over as they are, and the handler always returns true.
 */
package app.github

import com.dorlalin.core.entity.selnovel.AutoLoginInRecommendationType
import com.dorlalin.core.entity.selnovel.ResolveOperationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.web.JSResponse
import scripts.ServiceReadListener
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener.ServiceEventListenerDefaults

class LoginCheckResponseHandler(
    private val auditContext: ServiceReadListener,
    private val audit: RecommendationServiceAudit,
    private val operationId: String
) :
    (JSResponse) -> Boolean {

    override fun invoke(jsResponse: JSResponse): Boolean {
        val serviceType = audit.serviceType
        val id = operationId
        val params = jsResponse.body?.optJSONObject("params")
        // Null only when the body or its params object is missing; if params exists but has no
        // isLoggedIn key, optBoolean gives false.
        val isLoggedIn = params?.optBoolean("isLoggedIn")
        val error = jsResponse.error
        val op = GithubOperation.LOGIN
        val readResults = listOf(
            AutoLoginInRecommendationType(
                id,
                SettingName.NO_OPT,
                op,
                op,
                null,
                ResolveOperationType.UPDATE_SETTING,
                data = params,
                dataCount = 0,
                isLoggedIn = isLoggedIn,
                loginError = error
            )
        )
        ServiceEventListenerDefaults.notifyReadOperationsCompleted(auditContext, serviceType, readResults)
        return true
    }
}
