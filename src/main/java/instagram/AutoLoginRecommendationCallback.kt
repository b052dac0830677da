package instagram

import app.service.data.ServiceOperationRequestProvider
import com.dorlalin.core.entity.selnovel.AutoLoginInRecommendationType
import com.dorlalin.core.entity.selnovel.ResolveOperationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.web.JSResponse
import com.dorlalin.core.service.ServiceType

/**
 * Reports the login check as a single recommendation for every response; an error travels inside
 * the model as its error field instead of going through onOperationFailed.
 */
class AutoLoginRecommendationCallback(
    private val dataStore: ServiceOperationRequestProvider.ServiceEventListener,
    private val serviceData: InstagramServiceAudit,
    private val operationId: String
) : (JSResponse) -> Boolean {

    override fun invoke(response: JSResponse): Boolean {
        val params = response.body?.optJSONObject("params")
        // Null when the body or "params" is absent; false when only the "isLoggedIn" key is
        // missing.
        val isLoggedIn = params?.optBoolean("isLoggedIn")
        val session: String? = response.error
        val listOf = listOf(
            AutoLoginInRecommendationType(
                operationId = operationId,
                settingName = SettingName.NO_OPT,
                operation = InstagramOperation.LOGIN,
                updateOperation = InstagramOperation.LOGIN,
                enabled = null,
                resolveOperationType = ResolveOperationType.UPDATE_SETTING,
                details = params,
                postsCount = 0,
                isLoggedIn = isLoggedIn,
                error = session
            )
        )

        dataStore.notifyReadOperationsCompleted(
            ServiceType.INSTAGRAM, listOf
        )
        // Always true, whether or not the response carried an error.
        return true
    }

}
