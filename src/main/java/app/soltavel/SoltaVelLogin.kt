/*
 * Supplies the login side of the IDENTITY_THEFT service by naming the SoltaVelOperation values
 * used to log in, check login and log out. Request building, page errors, login and logout results
 * and credential storage are forwarded unchanged to the ServiceLogin defaults. Data deletion, auth
 * setup and the page load and start hooks do nothing. The login check always reports false, and
 * the login URL and account entries come back as null and an empty map.
 */
package app.soltavel

import app.accounts.AccountDataStore
import app.service.ServiceController
import app.service.data.ServiceLogin
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.javascript.ServiceOperationRequest
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.web.WebPageResourceError
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import org.json.JSONObject

/**
 * Login is wired to the three SoltaVelOperation values, but no login URL, account entries or
 * auto-login operation are given.
 */
internal class SoltaVelLogin : ServiceLogin {

    override val serviceType: ServiceType = ServiceType.IDENTITY_THEFT

    /**
     * Null, so no automatic login operation is offered, unlike the three fixed operations below.
     */
    override val autoLoginServiceOperation: ServiceOperation? = null

    override val isLoggedInServiceOperation: ServiceOperation = SoltaVelOperation.IS_LOGGED_IN

    override val loginAccountMap: Map<String, Any> = emptyMap()

    override val loginServiceOperation: ServiceOperation = SoltaVelOperation.LOGIN

    override val logoutServiceOperation: ServiceOperation = SoltaVelOperation.LOGOUT

    override fun deleteLoginData() {
        // Does Nothing
    }

    override fun getLoginServiceOperationRequest(
        serviceType: ServiceType,
        loginClient: ServiceLogin.LoginClient,
        userDataManager: ServiceController,
        accountDataStore: AccountDataStore,
        accountType: AccountType
    ): ServiceOperationRequest {
        // The default builds the request, and userDataManager and accountDataStore reach it
        // unchanged.
        return super.getLoginServiceOperationRequest(serviceType, loginClient, userDataManager, accountDataStore, accountType)
    }

    override fun getLoginUrl(serviceApp: ServiceApp?): String? {
        return null
    }

    override fun getLogoutServiceOperationRequest(
        serviceType: ServiceType,
        loginClient: ServiceLogin.LoginClient
    ): ServiceOperationRequest {
        return super.getLogoutServiceOperationRequest(serviceType, loginClient)
    }

    override suspend fun installAuthParams() {
        // Does Nothing
    }

    /**
     * Ignores both the response, even when it is null, and loginClient. A result from the
     * IS_LOGGED_IN operation therefore never makes this return true.
     */
    override fun isLoggedIn(response: JSONObject?, loginClient: ServiceLogin.LoginClient): Boolean {
        return false
    }

    override fun onLoginPageError(url: String, loginClient: ServiceLogin.LoginClient, error: WebPageResourceError) {
        super.onLoginPageError(url, loginClient, error)
    }

    override fun onLoginPageLoaded(url: String, loginClient: ServiceLogin.LoginClient) {
        // Does Nothing
    }

    override suspend fun onLoginPageStart(url: String, loginClient: ServiceLogin.LoginClient) {
        // Does Nothing
    }

    override suspend fun onLoginSuccess(serviceType: ServiceType, loginClient: ServiceLogin.LoginClient) {
        super.onLoginSuccess(serviceType, loginClient)
    }

    override fun onLogoutError(serviceType: ServiceType, url: String?, loginClient: ServiceLogin.LoginClient) {
        super.onLogoutError(serviceType, url, loginClient)
    }

    override fun onLogoutSuccess(serviceType: ServiceType, loginClient: ServiceLogin.LoginClient) {
        super.onLogoutSuccess(serviceType, loginClient)
    }

    override fun storeCredentials(
        serviceType: ServiceType,
        loginClient: ServiceLogin.LoginClient,
        response: JSONObject?,
        userDataManager: ServiceController,
        accountDataStore: AccountDataStore,
        accountType: AccountType
    ) {
        // response may be null and is forwarded without being inspected.
        super.storeCredentials(serviceType, loginClient, response, userDataManager, accountDataStore,accountType)
    }
}
