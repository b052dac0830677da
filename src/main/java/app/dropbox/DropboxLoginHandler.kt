/*
 * Connects the Dropbox service to the shared ServiceLogin contract. Most overrides hand straight
 * back to the interface defaults, and a few hooks do nothing. The operation properties map login,
 * logout and the logged-in check to DropboxOperation values. The only Dropbox-specific decision is
 * isLoggedIn, which turns a JSON result into a yes or no and reports any error to the client on
 * the way.
 */
package app.dropbox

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

class DropboxLoginHandler(private val context: Context) : ServiceLogin {

    override val serviceType = DropboxServiceConstants.serviceType

    override suspend fun installAuthParams() { }

    /**
     * Passes this handler's Context to the default overload, which needs one and which the
     * interface method by itself does not receive.
     */
    override fun getLoginUrl(type: ServiceApp?): String {
        return super.getLoginUrl(context, type)
    }

    override fun getLoginServiceOperationRequest(
        type: ServiceType,
        client: ServiceLogin.LoginClient,
        controller: ServiceController,
        store: AccountDataStore,
        accountType: AccountType,
    ): ServiceOperationRequest {
        return super.getLoginServiceOperationRequest(type, client, controller, store, accountType)
    }

    override fun getLogoutServiceOperationRequest(type: ServiceType, client: ServiceLogin.LoginClient): ServiceOperationRequest {
        return super.getLogoutServiceOperationRequest(type, client)
    }

    override val loginServiceOperation get() = DropboxOperation.LOGIN

    override val logoutServiceOperation get() = DropboxOperation.LOGOUT

    /**
     * The cast gives the getter a nullable ServiceOperation type, so this handler supplies no
     * auto-login operation.
     */
    override val autoLoginServiceOperation get() = null as ServiceOperation?

    override val isLoggedInServiceOperation get() = DropboxOperation.IS_LOGGED_IN

    /**
     * A new empty map is returned on each read, so no login account fields are supplied.
     */
    override val loginAccountMap get() = emptyMap<String, Any?>()

    /**
     * Returns true only when there is no "error" object and "params.isLoggedIn" is true. A null
     * result gives false, as does {"params":{"isLoggedIn":true},"error":{}}, where the error is
     * also reported.
     */
    override fun isLoggedIn(result: JSONObject?, client: ServiceLogin.LoginClient): Boolean {
        val responseParams = result?.optJSONObject("params")
        val error = result?.optJSONObject("error")
        // The error is reported even when params claims a login, before the combined check below
        // rejects it.
        if(error != null) {
            client.onLoginProgress(serviceType, error.toString())
        }
        // optBoolean gives false for a missing or non-boolean key, and the Elvis covers a result
        // with no "params" object.
        val loggedIn = responseParams?.optBoolean("isLoggedIn") ?: false
        return error == null && loggedIn
    }

    override fun deleteLoginData() { }

    override fun storeCredentials(
        type: ServiceType,
        client: ServiceLogin.LoginClient,
        params: JSONObject?,
        dataManager: ServiceController,
        store: AccountDataStore,
        accountType: AccountType
    ) {
        super.storeCredentials(type, client, params, dataManager, store, accountType)
    }

    override suspend fun onLoginSuccess(type: ServiceType, client: ServiceLogin.LoginClient) {
        super.onLoginSuccess(type, client)
    }

    override suspend fun onLoginPageStart(url: String, client: ServiceLogin.LoginClient) { }

    override fun onLoginPageLoaded(url: String, client: ServiceLogin.LoginClient) {}


    override fun onLoginPageError(
        url: String,
        client: ServiceLogin.LoginClient,
        error: WebPageResourceError
    ) {
        super.onLoginPageError(url, client, error)
    }

    override fun onLogoutSuccess(type: ServiceType, client: ServiceLogin.LoginClient) {
        super.onLogoutSuccess(type, client)
    }

    override fun onLogoutError(
        type: ServiceType,
        accountName: String?,
        client: ServiceLogin.LoginClient
    ) {
        super.onLogoutError(type, accountName, client)
    }

}
