/*
 * Reports the result of a Twitter login as one completed read operation. The login state and any
 * error are packed into a single recommendation entry instead of taking separate success and
 * failure paths.
 */
package app.login.twitter

import com.dorlalin.core.entity.selnovel.AutoLoginInRecommendationType
import com.dorlalin.core.entity.selnovel.ResolveOperationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.web.JSResponse
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener.ServiceEventListenerDefaults

class TwitterLoginCallback(
    private val resultListener: ServiceEventListener,
    private val service: TwitterServiceAudit,
    private val operationId: String,
) : (JSResponse) -> Boolean {
    override fun invoke(response: JSResponse): Boolean {
        val serviceType = service.serviceType
        val params = response.body?.optJSONObject("params")
        // optBoolean gives false for a missing key, so isLoggedIn is null only when params is
        // null.
        val isLoggedIn = params?.optBoolean("isLoggedIn")
        // The list always has exactly one entry, and the response error travels inside it as
        // loginError.
        val data = listOf(
            AutoLoginInRecommendationType(
                operationId, SettingName.NO_OPT,
                TwitterOperation.TWITTER_LOGIN, TwitterOperation.TWITTER_LOGIN, null,
                ResolveOperationType.UPDATE_SETTING,
                data = params, dataCount = 0, isLoggedIn = isLoggedIn, loginError = response.error,
            )
        )

        // This is reached even when the response has an error, because failure is signalled only
        // through loginError.
        ServiceEventListenerDefaults.notifyReadOperationsCompleted(resultListener, serviceType, data)
        return true
    }
}
