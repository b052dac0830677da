/*
 * Implements the ServiceLogin contract for the Instagram service type, mostly by passing calls to
 * the interface's default implementations. It supplies the Instagram login, logout and logged-in
 * operations, and no auto-login operation. Its own logic is in isLoggedIn, which reads a status
 * JSON object from the client. Page-start, page-loaded and auth-parameter hooks do nothing.
 */
package instagram

import android.content.Context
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

class LoginHandler(private val context: Context) : ServiceLogin {
    override val serviceType: ServiceType = InstagramServiceInfo.serviceType

    /**
     * A new empty map on each read, so no account-specific login entries are supplied.
     */
    override val loginAccountMap: Map<String, Any>
        get() = emptyMap()

    /**
     * The interface default builds the URL, given the Context this handler was constructed with.
     */
    override fun getLoginUrl(app: ServiceApp?): String = super.getLoginUrl(context, app)

    /**
     * Null means this service has no automatic login operation.
     */
    override val autoLoginServiceOperation: ServiceOperation?
        get() = null
    override val loginServiceOperation: ServiceOperation
        get() = InstagramOperation.LOGIN
    override fun getLoginServiceOperationRequest(
            serviceType: ServiceType,
            client: ServiceLogin.LoginClient,
            serviceController: ServiceController,
            accountDataStore: AccountDataStore,
            loginType: AccountType
    ): ServiceOperationRequest {
        return super.getLoginServiceOperationRequest(serviceType, client, serviceController, accountDataStore, loginType)
    }

    override fun onLoginPageError(url: String, client: ServiceLogin.LoginClient, error: WebPageResourceError) {
        super.onLoginPageError(url, client, error)
    }

    override suspend fun onLoginSuccess(serviceType: ServiceType, client: ServiceLogin.LoginClient) =
            super.onLoginSuccess(serviceType, client)

    override suspend fun onLoginPageStart(url: String, client: ServiceLogin.LoginClient) {
    }

    override fun onLoginPageLoaded(url: String, client: ServiceLogin.LoginClient) {
    }

    override val logoutServiceOperation: ServiceOperation
        get() = InstagramOperation.LOGOUT
    override val isLoggedInServiceOperation: ServiceOperation
        get() = InstagramOperation.IS_LOGGED_IN

    override fun getLogoutServiceOperationRequest(serviceType: ServiceType, client: ServiceLogin.LoginClient) =
            super.getLogoutServiceOperationRequest(serviceType, client)

    override fun storeCredentials(
            serviceType: ServiceType,
            client: ServiceLogin.LoginClient,
            credentials: JSONObject?,
            serviceController: ServiceController,
            accountDataStore: AccountDataStore,
            loginType: AccountType
    ) {
        super.storeCredentials(serviceType, client, credentials, serviceController, accountDataStore, loginType)
    }

    override fun deleteLoginData() {
    }

    override fun onLogoutError(serviceType: ServiceType, url: String?, client: ServiceLogin.LoginClient) {
        super.onLogoutError(serviceType, url, client)
    }

    override fun onLogoutSuccess(serviceType: ServiceType, client: ServiceLogin.LoginClient) =
            super.onLogoutSuccess(serviceType, client)

    /**
     * Turns a status object into a logged-in flag. An "error" object is reported to the client and
     * forces false.
     */
    override fun isLoggedIn(statusInfo: JSONObject?, client: ServiceLogin.LoginClient): Boolean {
        // optJSONObject gives null when the key is missing or is not an object. A null statusInfo
        // also gives null, so nothing here throws.
        val params: JSONObject? = statusInfo?.optJSONObject("params")
        val error: JSONObject? = statusInfo?.optJSONObject("error")

        // The error object's JSON text is sent as login progress before the result is decided.
        error?.toString()?.let {
            client.onLoginProgress(serviceType, it)
        }
        // Elvis binds tighter than &&, so this reads error == null && (flag ?: false).
        // {"params":{"isLoggedIn":true}} gives true, adding "error":{} gives false, and a missing
        // params gives false.
        return error == null && params?.optBoolean("isLoggedIn") ?: false
    }

    override suspend fun installAuthParams() {
    }
}
