/*
 * Runs the login script for one service: it picks a web view, builds the login request from the
 * service's login definition with the user data and 2FA managers, and posts it to the login URL on
 * baseService under the cancel token's token. The same ServiceLoginClientListener is given to the
 * request and to the LoginWebPageListener, so both report through one listener to the logout
 * client.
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

internal class RunLoginScriptJob(
    private val initialWebView: WebViewWrapper?,
    private val scriptManager: ZalneToManager,
    private val serviceType: ServiceType,
    private val serviceApp: ServiceApp?,
    private val client: LogoutClient,
    private val cancelToken: CancelToken,
    private val accountType: AccountType
) {
    suspend fun run() {
        val webViewWrapper = initialWebView ?: scriptManager.webViewFactory.getWebViewWrapper(
            serviceType,
            serviceApp,
            ActionType.LOGIN
        )
        val loginService = scriptManager.getOrCreateServiceBundle(serviceType, serviceApp).baseService
        val token = cancelToken.token
        val listener = ServiceLoginClientListener(client, loginService, accountType)

        val loginManager = loginService.serviceManager
        val serviceLogin = loginManager.getServiceLogin(serviceType)

        // If there is no login definition for the service type, or it returns a null request, the
        // job ends with IllegalStateException before anything is posted.
        val loginServiceOperationRequest = serviceLogin?.getLoginServiceOperationRequest(
            serviceType,
            listener,
            loginManager.userDataManager,
            loginManager.twoFAManager,
            accountType
        ) ?: throw IllegalStateException("LoginRequest for serviceType: $serviceType cannot be null")

        // getLoginUrl receives null as its second argument; a null URL also throws, after the
        // request has already been built.
        val loginUrl = loginManager.getLoginUrl(serviceType, null)
            ?: throw IllegalStateException("Service url is null for serviceType: $serviceType")

        val loginWebPageListener = LoginWebPageListener(loginService, serviceType, listener)
        loginService.postRequest(
            serviceType,
            loginUrl,
            loginServiceOperationRequest,
            webViewWrapper,
            loginWebPageListener,
            token
        )
    }
}
