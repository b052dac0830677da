package scripts

import androidx.activity.t_2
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
    /**
     * The analytics event is tracked even when no service login exists for this type.
     */
    override fun onResourceError(url: String?, error: WebPageResourceError?) {
        val eventName: String = t_2.D(url, error, serviceType)
        script.analyticsManager.trackServiceEvent(serviceType, eventName)
        script.serviceManager.getServiceLogin(serviceType)?.onLoginPageError(url, client, error)
    }

    override fun onPageStarted(url: String?) {
        script.serviceManager.getServiceLogin(serviceType)?.onLoginPageLoaded(url, client)
    }

    /**
     * Unlike the other callbacks, this runs asynchronously on the shared scope, so it may finish
     * after later page callbacks.
     */
    override fun onPageStart(url: String?) {
        script.coroutineScope.launch {
            script.serviceManager.getServiceLogin(serviceType)?.onLoginPageStart(url, client)
        }
    }
}
