/*
 * Turns the page's reply to a login operation into one auto-login recommendation. It hands that
 * recommendation to the event listener under the originating operation id. It reports every reply
 * this way, whether the reply succeeded or failed.
 */
package app.facebook

import com.dorlalin.core.entity.javascript.service.FacebookOperation
import com.dorlalin.core.entity.selnovel.AutoLoginInRecommendationType
import com.dorlalin.core.entity.selnovel.ResolveOperationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.web.JSResponse
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener

class LoginResponseHandler(
    private val responder: ServiceEventListener,
    private val service: FacebookService,
    private val operationId: String
): (JSResponse) -> Boolean {

    override fun invoke(response: JSResponse): Boolean {
        val serviceType = service.serviceType
        // Null when the body is missing or has no params object; data and isLoggedIn are then null
        // as well.
        val nullableParams = response.body?.optJSONObject("params")
        // Sent even on error, with response.error carried as loginError; the third argument is
        // always an empty list.
        responder.onReadOperationsCompleted(serviceType, listOf(
            AutoLoginInRecommendationType(
                id = operationId,
                settingName = SettingName.NO_OPT,
                readOperation = FacebookOperation.LOGIN,
                resolveOperation = FacebookOperation.LOGIN,
                resolveType = ResolveOperationType.UPDATE_SETTING,
                data = nullableParams,
                settingParam = null,
                isLoggedIn = nullableParams?.optBoolean("isLoggedIn"),
                loginError = response.error
            )
        ), emptyList())
        // Always reports the response as handled.
        return true
    }
}
