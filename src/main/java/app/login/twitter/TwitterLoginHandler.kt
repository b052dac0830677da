/*
 * Implements ServiceLogin for Twitter. Most lifecycle callbacks forward to the interface defaults,
 * a few have empty bodies, and the class supplies the operation constants and the login URL.
 * isLoggedIn reads a login response, passes any error object to the client as progress, and
 * reports success only when there is no error and params.isLoggedIn is true. loginAccountMap
 * builds a nested credentials object from the stored account, adding an OTP code when both an
 * alias and a 2FA secret exist for the account type.
 */
package app.login.twitter

import android.content.Context
import account.AccountManager
import app.accounts.AccountDataStore
import app.service.ServiceController
import app.service.data.ServiceLogin
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.web.WebPageResourceError
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import org.json.JSONObject

class TwitterLoginHandler(
    private val appContext: Context,
    private val serviceAccountManager: AccountManager,
    private val userDataManager: ServiceController,
    private val twoFAManager: AccountDataStore
) : ServiceLogin {

    /**
     * Taken from the descriptor. isLoggedIn and loginAccountMap both use it.
     */
    override val serviceType = TwitterServiceConstants.DESCRIPTOR.serviceType

    /**
     * The userDataManager and twoFAManager parameters shadow the constructor properties of the
     * same names, so the passed-in objects are forwarded, not the fields.
     */
    override fun getLoginServiceOperationRequest(
        serviceType: ServiceType,
        loginClient: ServiceLogin.LoginClient,
        userDataManager: ServiceController,
        twoFAManager: AccountDataStore,
        accountType: AccountType
    ) = super.getLoginServiceOperationRequest(serviceType, loginClient, userDataManager, twoFAManager, accountType)

    /**
     * Passes the application context to the two-argument getLoginUrl.
     */
    override fun getLoginUrl(serviceAppArg: ServiceApp?): String = getLoginUrl(appContext, serviceAppArg)

    override fun getLogoutServiceOperationRequest(serviceType: ServiceType, loginClient: ServiceLogin.LoginClient) =
        super.getLogoutServiceOperationRequest(serviceType, loginClient)

    override suspend fun installAuthParams() {
    }

    /**
     * The same parameter shadowing applies here: the arguments are forwarded, not the constructor
     * properties.
     */
    override fun storeCredentials(
        serviceType: ServiceType,
        loginClient: ServiceLogin.LoginClient,
        data: JSONObject?,
        userDataManager: ServiceController,
        twoFAManager: AccountDataStore,
        accountType: AccountType
    ) = super.storeCredentials(serviceType, loginClient, data, userDataManager, twoFAManager, accountType)

    override fun onLoginPageError(
        currentUrl: String,
        loginClient: ServiceLogin.LoginClient,
        webViewClientError: WebPageResourceError
    ) = super.onLoginPageError(currentUrl, loginClient, webViewClientError)

    /**
     * Example traces: {"params":{"isLoggedIn":true}} gives true. An "error" object alongside that
     * gives false after reporting the error. A null response, or params without isLoggedIn, gives
     * false.
     */
    override fun isLoggedIn(loginResponse: JSONObject?, client: ServiceLogin.LoginClient): Boolean {
        val params = loginResponse?.optJSONObject("params")
        val error = loginResponse?.optJSONObject("error")
        if (error != null) {
            // The error is reported through onLoginProgress as its serialized JSON text.
            client.onLoginProgress(serviceType, error.toString())
        }
        return error == null && (params?.optBoolean("isLoggedIn") ?: false)
    }

    override suspend fun onLoginSuccess(serviceType: ServiceType, loginClient: ServiceLogin.LoginClient) =
        super.onLoginSuccess(serviceType, loginClient)

    override fun onLoginPageLoaded(currentUrl: String, loginClient: ServiceLogin.LoginClient) {

    }

    override suspend fun onLoginPageStart(currentUrl: String, loginClient: ServiceLogin.LoginClient) {

    }

    override fun onLogoutSuccess(serviceType: ServiceType, loginClient: ServiceLogin.LoginClient) =
        super.onLogoutSuccess(serviceType, loginClient)

    override fun onLogoutError(serviceType: ServiceType, error: String?, loginClient: ServiceLogin.LoginClient) =
        super.onLogoutError(serviceType, error, loginClient)

    override val loginServiceOperation: ServiceOperation = TwitterOperation.TWITTER_LOGIN

    override val logoutServiceOperation: ServiceOperation = TwitterOperation.TWITTER_LOGOUT

    override fun deleteLoginData() {

    }

    /**
     * Auto-login reuses the same operation as the regular login.
     */
    override val autoLoginServiceOperation: ServiceOperation = TwitterOperation.TWITTER_LOGIN

    override val isLoggedInServiceOperation: ServiceOperation get() = TwitterOperation.TWITTER_IS_LOGGED_IN

    /**
     * The getter runs on every access, re-reading the account, alias and secret each time. It
     * returns an empty map when no account is stored.
     */
    override val loginAccountMap: Map<String, Any?> get() {
        return serviceAccountManager.getAccount(serviceType)?.let { serviceAccount ->
            mutableMapOf<String, Any>().also { loginAccountMap ->
                JSONObject().also { credentials ->
                    credentials.put("email", serviceAccount.username)
                    // org.json's put removes the key when the value is null, so any null account
                    // field is simply absent from the credentials.
                    credentials.put("password", serviceAccount.password)
                    credentials.put("accountId1", serviceAccount.accountId1)
                    credentials.put("accountId2", serviceAccount.accountId2)
                    // Falls back to PERSONAL when no account type is recorded. The same type is
                    // used for both the alias lookup and the secret lookup.
                    val user = userDataManager.getAccountType(serviceType) ?: AccountType.PERSONAL
                    val alias = userDataManager.getAccountAlias(ServiceType.TWITTER, user)
                    // otpCode is added only when both the alias and the secret are non-empty;
                    // otherwise the credentials carry no OTP entry.
                    if (!alias.isNullOrEmpty()) {
                        val secret = twoFAManager.getSecret(user, ServiceType.TWITTER, alias)
                        if (!secret.isNullOrEmpty()) {
                            credentials.put("otpCode", twoFAManager.normalizeKey(secret))
                        }
                    }
                    // All fields are nested under the single "credentials" key of the returned
                    // map.
                    loginAccountMap["credentials"] = credentials
                }
            }
        } ?: mapOf()
    }
}
