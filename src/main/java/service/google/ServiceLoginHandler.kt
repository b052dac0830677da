/*
 * Supplies the Google login behaviour for the service login flow: the operations for login, logout
 * and logged-in checks, a parser for the logged-in result, and the credentials map handed to the
 * login script. Most hooks only delegate to the ServiceLogin defaults, and no auto-login operation
 * is set. The credentials come from the account manager, with an otpCode entry added when the
 * account data store holds a secret for the account's alias.
 */
package service.google

import android.content.Context
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.javascript.ServiceOperationRequest
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.web.WebPageResourceError
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import account.AccountManager
import app.accounts.AccountDataStore
import app.service.ServiceController
import app.service.data.ServiceLogin
import app.service.data.ServiceLogin.LoginClient
import org.json.JSONObject

internal class ServiceLoginHandler(
    private val appContext: Context,
    private val serviceAccountManager: AccountManager,
    private val userDataManager: ServiceController,
    private val twoFAManager: AccountDataStore,
) : ServiceLogin {
    override val serviceType: ServiceType = GoogleServiceHolder.info.serviceType
    override val loginServiceOperation: ServiceOperation = GoogleOperation.LOGIN
    override val logoutServiceOperation: ServiceOperation = GoogleOperation.LOGOUT
    override val isLoggedInServiceOperation: ServiceOperation = GoogleOperation.IS_LOGGED_IN
    override val autoLoginServiceOperation: ServiceOperation? = null

    /**
     * Passes the application context to the default login URL builder, since this override's own
     * signature has no context.
     */
    override fun getLoginUrl(app: ServiceApp?): String =
        super.getLoginUrl(appContext, app)

    override suspend fun onLoginPageStart(url: String, client: LoginClient) {
    }

    override fun onLoginPageLoaded(url: String, client: LoginClient) {
    }

    override fun onLoginPageError(url: String, client: LoginClient, error: WebPageResourceError) {
        super.onLoginPageError(url, client, error)
    }

    override fun isLoggedIn(params: JSONObject?, client: LoginClient): Boolean {
        val paramsObj: JSONObject? = params?.optJSONObject("params")
        val errorObj: JSONObject? = params?.optJSONObject("error")
        // A non-null error is reported to the client as progress text, and it makes the result
        // false even if isLoggedIn is true.
        errorObj?.also {
            client.onLoginProgress(serviceType, it.toString())
        }
        // Example: {"params":{"isLoggedIn":true}} gives true; a missing params object, a missing
        // flag or null params gives false.
        val isLoggedIn = paramsObj?.optBoolean("isLoggedIn") ?: false
        return errorObj == null && isLoggedIn
    }

    override suspend fun onLoginSuccess(type: ServiceType, client: LoginClient) {
        super.onLoginSuccess(type, client)
    }

    override suspend fun installAuthParams() {
        // Not implemented.
    }

    override fun onLogoutSuccess(type: ServiceType, client: LoginClient) {
        super.onLogoutSuccess(type, client)
    }

    override fun onLogoutError(type: ServiceType, url: String?, client: LoginClient) {
        super.onLogoutError(type, url, client)
    }

    override fun storeCredentials(
        type: ServiceType,
        client: LoginClient,
        params: JSONObject?,
        userDataManager: ServiceController,
        twoFAManager: AccountDataStore,
        accountType: AccountType
    ) {
        // Forwards this method's own userDataManager and twoFAManager arguments, not this
        // handler's fields of the same names.
        super.storeCredentials(type, client, params, userDataManager, twoFAManager, accountType)
    }

    override fun getLoginServiceOperationRequest(
        type: ServiceType,
        client: LoginClient,
        userDataManager: ServiceController,
        twoFAManager: AccountDataStore,
        accountType: AccountType
    ): ServiceOperationRequest {
        return super.getLoginServiceOperationRequest(
            type,
            client,
            userDataManager,
            twoFAManager,
            accountType
        )
    }

    override fun getLogoutServiceOperationRequest(type: ServiceType, client: LoginClient): ServiceOperationRequest {
        return super.getLogoutServiceOperationRequest(type, client)
    }

    override fun deleteLoginData() {
        // Not implemented.
    }

    /**
     * Computed on every read. An unknown account yields an empty map; otherwise the map's only
     * key, credentials, holds the email, the password and, when available, otpCode.
     */
    override val loginAccountMap: Map<String, Any> get() {
        val account = serviceAccountManager.getAccount(serviceType)
        if (account != null) {
            val map: MutableMap<String, Any> = mutableMapOf()
            val accountJson = JSONObject().apply {
                put("email", account.username)
                put("password", account.password)
                // A missing account type falls back to PERSONAL, and the alias and secret are then
                // looked up under ServiceType.GOOGLE for that type.
                val accountType = userDataManager.getAccountType(serviceType) ?: AccountType.PERSONAL
                val accountAlias = userDataManager.getAccountAlias(ServiceType.GOOGLE, accountType)
                if (!accountAlias.isNullOrEmpty()) {
                    // otpCode is added only when both the alias and the stored secret are
                    // non-empty; otherwise the JSON carries only the email and password.
                    val secret = twoFAManager.getSecret(accountType, ServiceType.GOOGLE, accountAlias) ?: ""
                    if (secret.isNotEmpty()) {
                        val otpCode = twoFAManager.normalizeKey(secret)
                        put("otpCode", otpCode)
                    }
                }
            }
            map["credentials"] = accountJson
            return map
        } else {
            return emptyMap()
        }
    }
}
