/*
 * Supplies the Amazon login setup to the shared ServiceLogin flow: the login URL, the operations
 * that check, perform and end a login, and the credential payload for the login operation.
 * loginAccountMap reads the stored account, adds a one-time-code key from the 2FA store when an
 * account alias and a secret exist, and wraps the result under "credentials". isLoggedIn decides
 * the outcome from the operation's JSON reply and forwards any error text to the client. The
 * remaining callbacks either do nothing or pass straight to the ServiceLogin defaults, and no
 * auto-login operation is offered.
 */
package app.alexa

import android.content.Context
import account.AccountManager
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
 * [ServiceLogin] for Amazon.
 */
class AmazonLoginHandler(
    private val context: Context,
    private val serviceAccountManager: AccountManager,
    private val userDataManager: ServiceController,
    private val twoFAManager: AccountDataStore,
) : ServiceLogin {

    /**
     * Taken from AmazonServiceInfo, so the login handler and the service info report the same
     * type.
     */
    override val serviceType: ServiceType = AmazonServiceInfo.serviceType

    /**
     * Resolves to a separate two-argument getLoginUrl(context, app), not to this member, because
     * the argument lists differ.
     */
    override fun getLoginUrl(app: ServiceApp?): String = getLoginUrl(context, app)

    override val isLoggedInServiceOperation: ServiceOperation get() = AlexaOperation.IS_LOGGED_IN

    override val loginServiceOperation: ServiceOperation get() = AlexaOperation.LOGIN

    override val logoutServiceOperation: ServiceOperation get() = AlexaOperation.LOGOUT

    /**
     * Returning null means this service offers no auto-login operation.
     */
    override val autoLoginServiceOperation: ServiceOperation? get() = null

    /**
     * Built again on every read, so a changed account or 2FA secret is used on the next login.
     * With no stored account the result is an empty map, with no "credentials" key.
     */
    override val loginAccountMap: Map<String, Any?> get() {
        val credentials = serviceAccountManager.getAccount(serviceType)?.let { account ->
            JSONObject().apply {
                put("email", account.username)
                put("password", account.password)
                // Falls back to PERSONAL when no account type is recorded, the same fallback used
                // by ReadOperationHandler and AmazonServiceData.
                val accountType = userDataManager.getAccountType(serviceType) ?: AccountType.PERSONAL
                val accountId = userDataManager.getAccountAlias(serviceType, accountType)
                // The secret is looked up by alias, so with a null or empty alias the payload
                // holds only email and password.
                if (!accountId.isNullOrEmpty()) {
                    val secretKey = twoFAManager.getSecret(accountType, serviceType, accountId)
                    // A null or empty secret adds no "otpCode" key; otherwise the value from
                    // normalizeKey is sent.
                    if (!secretKey.isNullOrEmpty()) {
                        put("otpCode", twoFAManager.normalizeKey(secretKey))
                    }
                }
            }
        }

        // Example result: {"credentials": {"email": ..., "password": ..., "otpCode": ...}} when
        // all lookups succeed.
        return credentials?.let { mutableMapOf<String, Any?>("credentials" to it) } ?: emptyMap()
    }


    override suspend fun onLoginPageStart(
        url: String,
        client: ServiceLogin.LoginClient,
    ) {
    }

    override fun onLoginPageLoaded(
        url: String,
        client: ServiceLogin.LoginClient,
    ) {

    }

    /**
     * This override and the ones after it, up to getLoginServiceOperationRequest, only call the
     * ServiceLogin defaults with unchanged arguments.
     */
    override fun onLoginPageError(
        url: String,
        client: ServiceLogin.LoginClient,
        error: WebPageResourceError,
    ) {
        super.onLoginPageError(url, client, error)
    }

    /**
     * A null response gives false. A missing "isLoggedIn" also reads as false through optBoolean.
     */
    override fun isLoggedIn(response: JSONObject?, client: ServiceLogin.LoginClient): Boolean {
        val params = response?.optJSONObject("params")
        response?.optJSONObject("error")?.let { error ->
            client.onLoginProgress(serviceType, "$error")
        }
        // Both conditions must hold: {"params":{"isLoggedIn":true},"error":{...}} gives false,
        // after the error has already been sent to onLoginProgress.
        return (params?.optBoolean("isLoggedIn") ?: false) && response?.optJSONObject("error") == null
    }

    override fun onLogoutError(
        type: ServiceType,
        errorMessage: String?,
        client: ServiceLogin.LoginClient,
    ) {
        super.onLogoutError(type, errorMessage, client)
    }

    override fun onLogoutSuccess(
        type: ServiceType,
        client: ServiceLogin.LoginClient,
    ) {
        super.onLogoutSuccess(type, client)
    }

    override suspend fun onLoginSuccess(type: ServiceType, client: ServiceLogin.LoginClient) {
        super.onLoginSuccess(type, client)
    }

    /**
     * The userDataManager and twoFAManager parameters shadow the class properties of the same
     * names, so the values passed in are the ones forwarded.
     */
    override fun storeCredentials(
        type: ServiceType,
        client: ServiceLogin.LoginClient,
        jsonObject: JSONObject?,
        userDataManager: ServiceController,
        twoFAManager: AccountDataStore,
        accountType: AccountType,
    ) {
        super.storeCredentials(type, client, jsonObject, userDataManager, twoFAManager, accountType)
    }

    override fun getLogoutServiceOperationRequest(
        type: ServiceType,
        client: ServiceLogin.LoginClient,
    ): ServiceOperationRequest = super.getLogoutServiceOperationRequest(type, client)

    override fun getLoginServiceOperationRequest(
        type: ServiceType,
        client: ServiceLogin.LoginClient,
        userDataManager: ServiceController,
        twoFaManager: AccountDataStore,
        accountType: AccountType
    ): ServiceOperationRequest = super.getLoginServiceOperationRequest(type, client, userDataManager, twoFaManager, accountType)

    /**
     * Neither method does anything here: no auth parameters are installed and no login data is
     * removed.
     */
    override suspend fun installAuthParams() {}

    override fun deleteLoginData() {}
}
