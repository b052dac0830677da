/*
 * Implements ServiceLogin without doing any login work of its own. The login, logout and
 * is-logged-in operations are DataBrokerOperation.NO_OPT, the auto-login operation is null, and
 * the account map is empty. Several page and setup hooks are empty, and isLoggedIn returns true
 * whatever it is given. The other methods pass their arguments unchanged to the interface's
 * default implementations; getLoginUrl also adds the stored application context.
 */
package app.lannerel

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

class DefaultLoginService(appContext: Context): ServiceLogin {

    override val serviceType: ServiceType = ValleBexServiceInfo.serviceType

    /**
     * Kept only so getLoginUrl can hand it to the default implementation.
     */
    private val context: Context = appContext

    /**
     * Null, unlike the other operations in this class, which use DataBrokerOperation.NO_OPT.
     */
    override val autoLoginServiceOperation: ServiceOperation? = null

    override val isLoggedInServiceOperation: ServiceOperation = DataBrokerOperation.NO_OPT

    override val loginAccountMap: Map<String, Any> = emptyMap<String, Any>()

    override val loginServiceOperation: ServiceOperation = DataBrokerOperation.NO_OPT

    override fun deleteLoginData() {
        /* NO-OP */
    }

    override fun getLoginServiceOperationRequest(serviceType: ServiceType, loginClient: LoginClient, serviceController: ServiceController, accountDataStore: AccountDataStore, accountType: AccountType): ServiceOperationRequest =
        super.getLoginServiceOperationRequest(serviceType, loginClient, serviceController, accountDataStore, accountType)

    /**
     * The ServiceApp argument is named accountType here; it is forwarded with the context to the
     * default getLoginUrl that takes a Context.
     */
    override fun getLoginUrl(accountType: ServiceApp?): String =
        super.getLoginUrl(context, accountType)

    override val logoutServiceOperation: ServiceOperation = DataBrokerOperation.NO_OPT

    override fun getLogoutServiceOperationRequest(serviceType: ServiceType, loginClient: LoginClient): ServiceOperationRequest =
        super.getLogoutServiceOperationRequest(serviceType, loginClient)

    override suspend fun installAuthParams() {
        /* NO-OP */
    }

    /**
     * Returns true for any JSONObject, including null, and for any client, so this service is
     * always reported as logged in.
     */
    override fun isLoggedIn(accountType: JSONObject?, loginClient: LoginClient): Boolean {
        return true
    }

    override fun onLoginPageError(
        url: String,
        loginClient: LoginClient,
        error: WebPageResourceError
    ) {
        super.onLoginPageError(url, loginClient, error)
    }

    override fun onLoginPageLoaded(url: String, client: LoginClient) {
        /* NO-OP */
    }

    override suspend fun onLoginPageStart(url: String, client: LoginClient) {
        /* NO-OP */
    }

    /**
     * Written as an expression body, so it returns whatever the default onLoginSuccess returns.
     */
    override suspend fun onLoginSuccess(serviceType: ServiceType, loginClient: LoginClient) =
        super.onLoginSuccess(serviceType, loginClient)

    override fun onLogoutError(serviceType: ServiceType, error: String?, loginClient: LoginClient) {
        super.onLogoutError(serviceType, error, loginClient)
    }

    override fun onLogoutSuccess(serviceType: ServiceType, loginClient: LoginClient) {
        super.onLogoutSuccess(serviceType, loginClient)
    }

    /**
     * Forwards every argument as given, including a null loginData, to the default
     * storeCredentials.
     */
    override fun storeCredentials(
        serviceType: ServiceType,
        loginClient: LoginClient,
        loginData: JSONObject?,
        serviceController: ServiceController,
        accountDataStore: AccountDataStore,
        accountType: AccountType
    ) {
        super.storeCredentials(serviceType, loginClient, loginData, serviceController, accountDataStore, accountType)
    }

}
