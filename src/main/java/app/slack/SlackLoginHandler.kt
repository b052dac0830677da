/*
 * Supplies the Slack-specific pieces of the ServiceLogin contract: which script operations check
 * login state, log in and log out, where the login page is, and what credentials the login
 * operation receives. loginAccountMap reads the stored account and, when a secret is stored under
 * the account alias, adds a one-time code to the credentials. isLoggedIn turns the script's reply
 * to the login check into a yes or no and forwards any error text to the client. Most other
 * callbacks pass straight to the interface defaults or do nothing.
 */
package app.slack

import account.AccountManager
import android.content.Context
import app.accounts.AccountDataStore
import app.service.ServiceController
import app.service.data.ServiceLogin
import app.service.data.ServiceLogin.LoginClient
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.javascript.ServiceOperationRequest
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.web.WebPageResourceError
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import org.json.JSONObject

/**
 * Handles logging in and out of a Slack account.
 */
class SlackLoginHandler(
    val context: Context,
    val serviceAccountManager: AccountManager,
    private val userDataManager: ServiceController,
    private val twoFAManager: AccountDataStore
) : ServiceLogin {

    /**
     * This value keys every account, alias and secret lookup made by this handler.
     */
    override val serviceType: ServiceType = SlackServiceConstants.SERVICE_TYPE

    /**
     * Returns null, so no auto-login operation is provided for Slack.
     */
    override val autoLoginServiceOperation: ServiceOperation? get() = null

    override val isLoggedInServiceOperation: ServiceOperation get() = SlackOperation.IS_LOGGED_IN

    /**
     * The result has no entries when no account is stored for serviceType; otherwise it has one
     * key, "credentials", holding a JSONObject with email, password and, when available, otpCode.
     */
    override val loginAccountMap: Map<String, Any?>
        get() = serviceAccountManager.getAccount(serviceType)?.let { account ->
            val map = mutableMapOf<String, Any>()

            val credentials = JSONObject()
            credentials.put("email", account.username)
            credentials.put("password", account.password)

            // When no account type is recorded, PERSONAL is assumed, and that same type selects
            // both the alias and the secret.
            val type = userDataManager.getAccountType(serviceType) ?: AccountType.PERSONAL
            // The alias is the key for the stored secret, so a null or empty alias skips the
            // one-time code and the credentials carry only email and password.
            userDataManager.getAccountAlias(serviceType, type)
                ?.takeIf { it.isNotEmpty() }
                ?.let { self ->
                    val secret = twoFAManager.getSecret(type, serviceType, self)
                    // A null or empty secret leaves otpCode out; otherwise the value returned by
                    // normalizeKey is sent.
                    if (!secret.isNullOrEmpty()) {
                        credentials.put("otpCode", twoFAManager.normalizeKey(secret))
                    }
                }

            map["credentials"] = credentials

            map
        } ?: emptyMap()

    override val loginServiceOperation: ServiceOperation get() = SlackOperation.LOGIN

    /**
     * The parameters userDataManager and twoFAManager shadow the constructor properties of the
     * same names; the call passes them unchanged to the default.
     */
    override fun getLoginServiceOperationRequest(
        serviceType: ServiceType,
        client: LoginClient,
        userDataManager: ServiceController,
        twoFAManager: AccountDataStore,
        type: AccountType
    ): ServiceOperationRequest = super.getLoginServiceOperationRequest(
        serviceType,
        client,
        userDataManager,
        twoFAManager,
        type
    )

    override fun storeCredentials(
        serviceType: ServiceType,
        client: LoginClient,
        params: JSONObject?,
        userDataManager: ServiceController,
        twoFAManager: AccountDataStore,
        type: AccountType
    ) = super.storeCredentials(
        serviceType,
        client,
        params,
        userDataManager,
        twoFAManager,
        type
    )

    /**
     * Delegates to the overload that also takes the context held by this handler.
     */
    override fun getLoginUrl(app: ServiceApp?): String = getLoginUrl(context, app)

    override fun onLoginPageLoaded(url: String, client: LoginClient) = Unit

    override fun onLoginPageError(url: String, client: LoginClient, error: WebPageResourceError) =
        super.onLoginPageError(url, client, error)

    override suspend fun onLoginPageStart(url: String, client: LoginClient) {}

    /**
     * Example: {"params":{"isLoggedIn":true}} gives true; the same reply with an "error" object
     * gives false; a null reply gives false because params is null.
     */
    override fun isLoggedIn(v: JSONObject?, client: LoginClient): Boolean {

        val response = v
        val params = response?.optJSONObject("params")
        val error = response?.optJSONObject("error")

        // The error object's JSON text is reported as login progress before false is returned.
        error?.let {
            client.onLoginProgress(serviceType, it.toString())
        }

        return error == null &&
                params?.optBoolean("isLoggedIn") == true
    }

    override val logoutServiceOperation: ServiceOperation get() = SlackOperation.LOGOUT

    override fun getLogoutServiceOperationRequest(
        serviceType: ServiceType,
        client: LoginClient
    ): ServiceOperationRequest = super.getLogoutServiceOperationRequest(serviceType, client)

    override suspend fun onLoginSuccess(serviceType: ServiceType, client: LoginClient) =
        super.onLoginSuccess(serviceType, client)

    /**
     * No auth parameters are installed for Slack.
     */
    override suspend fun installAuthParams() = Unit

    override fun onLogoutError(serviceType: ServiceType, error: String?, client: LoginClient) =
        super.onLogoutError(
            serviceType,
            error,
            client
        )

    override fun onLogoutSuccess(serviceType: ServiceType, client: LoginClient) =
        super.onLogoutSuccess(serviceType, client)

    /**
     * Nothing is removed here.
     */
    override fun deleteLoginData() {
    }

}
