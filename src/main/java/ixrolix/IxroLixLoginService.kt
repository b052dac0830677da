/*
 * Adapts one service to the ServiceLogin contract, mostly by handing each call to the interface's
 * default implementations with its arguments unchanged. The login, login-check and logout steps
 * are given as GoogleOperation values, and no auto-login operation is offered. When a login page
 * starts loading, the client's web view is hidden and a localized loading title is reported as the
 * page label. serviceType, taken from InstagramRecommendationListener, is the value
 * onLoginPageStart uses to address the client.
 */
package ixrolix

import android.content.Context
import app.accounts.AccountDataStore
import app.service.ServiceController
import app.service.data.ServiceLogin
import com.dorlalin.R as CoreR
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.javascript.ServiceOperationRequest
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.web.WebPageResourceError
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import org.json.JSONObject
import service.google.GoogleOperation

class IxroLixLoginService(
    private val appContext: Context,
) : ServiceLogin {
    /**
     * Delegates to the ServiceLogin default with every argument unchanged, so changes to how the
     * request is built belong in that default or in a new body here.
     */
    override fun getLoginServiceOperationRequest(
        serviceType: ServiceType,
        webServiceViewClient: ServiceLogin.LoginClient,
        userDataManager: ServiceController,
        accountDataStore: AccountDataStore,
        accountType: AccountType,
    ): ServiceOperationRequest = super.getLoginServiceOperationRequest(
        serviceType,
        webServiceViewClient,
        userDataManager,
        accountDataStore,
        accountType
    )

    /**
     * An empty map, so this service contributes no account entries.
     */
    override val loginAccountMap: Map<String, Any>
        get() = emptyMap()

    override fun deleteLoginData() = Unit

    /**
     * Login, login check and logout map to GoogleOperation values rather than to operations from
     * this package.
     */
    override val loginServiceOperation: ServiceOperation
        get() = GoogleOperation.LOGIN

    override val isLoggedInServiceOperation: ServiceOperation
        get() = GoogleOperation.IS_LOGGED_IN

    override val logoutServiceOperation: ServiceOperation
        get() = GoogleOperation.LOGOUT

    /**
     * Null means no auto-login operation is offered for this service.
     */
    override val autoLoginServiceOperation: ServiceOperation?
        get() = null

    /**
     * Resolves the URL through the default overload that also takes a Context, passing the
     * application context held by this instance.
     */
    override fun getLoginUrl(serviceApp: ServiceApp?): String =
        super.getLoginUrl(appContext, serviceApp)

    override fun isLoggedIn(url: JSONObject?, webServiceViewClient: ServiceLogin.LoginClient): Boolean {
        return true
    }

    override fun getLogoutServiceOperationRequest(
        serviceType: ServiceType,
        webServiceViewClient: ServiceLogin.LoginClient,
    ): ServiceOperationRequest = super.getLogoutServiceOperationRequest(serviceType, webServiceViewClient)

    override suspend fun installAuthParams() {}

    /**
     * Hides the web view for this class's serviceType before reporting the change; the value
     * reported is the localized loading title, not the url parameter.
     */
    override suspend fun onLoginPageStart(url: String, client: ServiceLogin.LoginClient) {
        client!!.hideWebView(serviceType)
        client.onLoginUrlChanged(
            serviceType,
            appContext.getString(CoreR.string.ixrolix_webview_loading_title)
        )
    }

    override fun onLoginPageLoaded(url: String, client: ServiceLogin.LoginClient) {}

    override fun onLoginPageError(
        url: String,
        client: ServiceLogin.LoginClient,
        error: WebPageResourceError,
    ) {
        super.onLoginPageError(url, client, error)
    }

    override suspend fun onLoginSuccess(serviceType: ServiceType, client: ServiceLogin.LoginClient) {
        super.onLoginSuccess(serviceType, client)
    }

    override fun onLogoutSuccess(serviceType: ServiceType, client: ServiceLogin.LoginClient) {
        super.onLogoutSuccess(serviceType, client)
    }

    override fun onLogoutError(
        serviceType: ServiceType,
        url: String?,
        client: ServiceLogin.LoginClient,
    ) {
        super.onLogoutError(serviceType, url, client)
    }

    /**
     * Credential storage is left to the interface default; jsonObject may be null and is forwarded
     * as it is.
     */
    override fun storeCredentials(
        serviceType: ServiceType,
        webServiceViewClient: ServiceLogin.LoginClient,
        jsonObject: JSONObject?,
        userDataManager: ServiceController,
        accountDataStore: AccountDataStore,
        accountType: AccountType,
    ) {
        super.storeCredentials(
            serviceType,
            webServiceViewClient,
            jsonObject,
            userDataManager,
            accountDataStore,
            accountType
        )
    }

    override val serviceType: ServiceType = InstagramRecommendationListener.serviceType
}
