/*
 * Implements the login hooks for the FTC service type with nothing of its own to do. Page start
 * and load, auth params and login-data deletion are empty, and the error, success, request and
 * credential hooks defer to the ServiceLogin defaults. The login, logged-in check and logout
 * operations are all FtcServiceOperation.NO_OPT, and there is no auto-login operation.
 */
package app.service.ftc

import android.content.Context
import app.accounts.AccountDataStore
import app.service.ServiceController
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.javascript.ServiceOperationRequest
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.web.WebPageResourceError
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import app.service.data.ServiceLogin
import app.service.data.ServiceLogin.LoginClient
import org.json.JSONObject

class FtcLoginHandler(private val context: Context) : ServiceLogin {

    override val serviceType: ServiceType
        get() = ServiceType.FTC_SERVICE

    override suspend fun onLoginPageStart(url: String, loginClient: LoginClient) {
    }

    override fun onLoginPageLoaded(url: String, loginClient: LoginClient) {
    }

    /**
     * The page error, login success and logout hooks keep the ServiceLogin default handling
     * unchanged.
     */
    override fun onLoginPageError(url: String, loginClient: LoginClient, webPageResourceError: WebPageResourceError) {
        super.onLoginPageError(url, loginClient, webPageResourceError)
    }

    override suspend fun onLoginSuccess(serviceApp: ServiceType, loginClient: LoginClient) {
        super.onLoginSuccess(serviceApp, loginClient)
    }

    override suspend fun installAuthParams() {
        // do nothing
    }

    override fun onLogoutSuccess(serviceApp: ServiceType, loginClient: LoginClient) {
        super.onLogoutSuccess(serviceApp, loginClient)
    }

    override fun onLogoutError(serviceApp: ServiceType, error: String?, loginClient: LoginClient) {
        super.onLogoutError(serviceApp, error, loginClient)
    }

    /**
     * Returns true for any data and client, null data included, so the user counts as logged in
     * without checking a response.
     */
    override fun isLoggedIn(data: JSONObject?, client: LoginClient): Boolean {
        return true
    }

    /**
     * Empty map, so no account values are supplied for the login.
     */
    override val loginAccountMap: Map<String, Any>
        get() = mapOf()

    /**
     * Calls the two-argument overload, supplying the context captured at construction.
     */
    override fun getLoginUrl(serviceApp: ServiceApp?): String {
        return getLoginUrl(context, serviceApp)
    }

    override fun getLoginServiceOperationRequest(
        serviceApp: ServiceType,
        serviceEventListener: LoginClient,
        serviceController: ServiceController,
        accounts: AccountDataStore,
        accountType: AccountType
    ): ServiceOperationRequest {
        // The login and logout requests are built by the interface defaults from the operations
        // declared below.
        return super.getLoginServiceOperationRequest(serviceApp, serviceEventListener, serviceController, accounts, accountType)
    }

    override fun getLogoutServiceOperationRequest(
        serviceApp: ServiceType,
        loginClient: LoginClient
    ): ServiceOperationRequest {
        return super.getLogoutServiceOperationRequest(serviceApp, loginClient)
    }

    override fun storeCredentials(
        serviceApp: ServiceType,
        loginClient: LoginClient,
        json: JSONObject?,
        serviceController: ServiceController,
        accounts: AccountDataStore,
        accountType: AccountType
    ) {
        // Credential storage is left to the ServiceLogin default.
        super.storeCredentials(serviceApp, loginClient, json, serviceController, accounts, accountType)
    }

    /**
     * NO_OPT sends the type string "noOpt" with ServiceType.NO_OPT.
     */
    override val loginServiceOperation: ServiceOperation get() {
        return FtcServiceOperation.NO_OPT
    }

    override val isLoggedInServiceOperation: ServiceOperation get() {
        return FtcServiceOperation.NO_OPT
    }

    override val logoutServiceOperation: ServiceOperation get() {
        return FtcServiceOperation.NO_OPT
    }

    /**
     * Null, unlike the other three operations, which all return NO_OPT.
     */
    override val autoLoginServiceOperation: ServiceOperation? get() {
        return null
    }

    override fun deleteLoginData() {
    }
}
