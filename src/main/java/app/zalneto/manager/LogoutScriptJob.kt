/*
 * Logs a user out of one service through a web view, using the base service of the manager's
 * service bundle. A logout operation request is built around a ServiceLoginClientListener that
 * carries the logout client and account type. The request is posted to the service's login URL
 * along with a LoginWebPageListener and the cancel token. If the request or the URL is missing, it
 * throws IllegalStateException before anything is posted.
 */
package app.zalneto.manager

import app.deeplink.ActionType
import app.recommendation2.LogoutClient
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.script.CancelToken
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import scripts.LoginWebPageListener
import scripts.ServiceLoginClientListener

suspend fun logoutScriptJob(
    webView: WebViewWrapper?,
    scriptManager: ZalneToManager,
    serviceType: ServiceType,
    serviceApp: ServiceApp?,
    logoutClient: LogoutClient?,
    cancelToken: CancelToken,
    accountType: AccountType
) {
    // A web view passed in by the caller is used as is; the factory builds one, tagged
    // ActionType.LOGIN, only when webView is null.
    val webViewWrapper = webView
        ?: scriptManager.webViewFactory.getWebViewWrapper(serviceType, serviceApp, ActionType.LOGIN)
    val serviceJob = scriptManager.getOrCreateServiceBundle(serviceType, serviceApp)
    val loginManager = serviceJob.baseService
    val token = cancelToken.token
    // The !! throws NullPointerException when the bundle has no base service, before any request
    // is built.
    val loginListener =
        ServiceLoginClientListener(logoutClient, loginManager!!, accountType)
    val logoutRequest = loginManager.serviceManager.getServiceLogin(serviceType)?.getLogoutServiceOperationRequest(serviceType, loginListener)
        ?: throw IllegalStateException("LogoutRequest for serviceType: $serviceType cannot be null")
    val serviceUrl = loginManager.serviceManager.getLoginUrl(serviceType, null)
        ?: throw IllegalStateException("Service url is null for serviceType: $serviceType")
    // The same loginListener goes into both the request and the page listener.
    loginManager.postRequest(
        serviceType,
        serviceUrl,
        logoutRequest,
        webViewWrapper,
        LoginWebPageListener(loginManager, serviceType, loginListener),
        token
    )
}
