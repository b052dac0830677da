/*
 * Turns the reply to an Instagram login check into one auto-login recommendation and hands it to
 * the listener as a completed read. The reply's error is not branched on: it travels inside the
 * recommendation beside the login flag, and the callback always returns true.
 */
package instagram

import app.service.data.ServiceOperationRequestProvider
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener.ServiceEventListenerDefaults
import com.dorlalin.core.entity.selnovel.AutoLoginInRecommendationType
import com.dorlalin.core.entity.selnovel.ResolveOperationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.web.JSResponse
import com.dorlalin.core.service.ServiceType

class AutoLoginRecommendationCallback(
    private val listener: ServiceOperationRequestProvider.ServiceEventListener,
    private val serviceData: InstagramServiceAudit,
    private val operationId: String
) : (JSResponse) -> Boolean {

    override fun invoke(response: JSResponse): Boolean {
        val params = response.body?.optJSONObject("params")
        // Null when the body or its params is missing; when params exists without the key,
        // optBoolean gives false.
        val isLoggedIn = params?.optBoolean("isLoggedIn")
        val loginError: String? = response.error
        // Both operations are LOGIN and dataCount is fixed at 0; the raw params, possibly null,
        // ride along as data.
        val recommendations = listOf(
            AutoLoginInRecommendationType(
                id = operationId,
                settingName = SettingName.NO_OPT,
                readOperation = InstagramOperation.LOGIN,
                resolveOperation = InstagramOperation.LOGIN,
                settingParam = null,
                resolveType = ResolveOperationType.UPDATE_SETTING,
                data = params,
                dataCount = 0,
                isLoggedIn = isLoggedIn,
                loginError = loginError
            )
        )

        ServiceEventListenerDefaults.notifyReadOperationsCompleted(listener,
            ServiceType.INSTAGRAM, recommendations
        )
        return true
    }

}
