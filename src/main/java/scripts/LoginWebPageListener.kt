/*
 * Forwards the page events for one service type to the ServiceLogin that serviceManager returns
 * for that type, passing the stored client along. Nothing is forwarded when none is returned.
 */
package scripts

import com.dorlalin.core.entity.web.WebPageResourceError
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.launch
import app.service.data.ServiceLogin
import app.webview.PageResourceListener

internal class LoginWebPageListener(
    private val script: ServiceLoginScriptImpl,
    private val serviceType: ServiceType,
    private val client: ServiceLogin.LoginClient
) :
    PageResourceListener() {
    override fun onResourceError(url: String?, error: WebPageResourceError?) {
        val eventName: String = pageErrorMessage(url, error, serviceType)
        script.analyticsManager.trackServiceEvent(serviceType, eventName)
        // A null error returns early after tracking, so analytics sees every error but the login
        // only sees those with an error object.
        script.serviceManager.getServiceLogin(serviceType)?.onLoginPageError(url.orEmpty(), client, error ?: return)
    }

    override fun onPageFinished(url: String?) {
        script.serviceManager.getServiceLogin(serviceType)?.onLoginPageLoaded(url.orEmpty(), client)
    }

    override fun onPageStarted(url: String?) {
        // Unlike the other two events, page start is launched on the script's scope and runs
        // asynchronously.
        script.coroutineScope.launch {
            script.serviceManager.getServiceLogin(serviceType)?.onLoginPageStart(url.orEmpty(), client)
        }
    }
}
