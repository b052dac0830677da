/*
 * Implements ServiceLogin for LinkedIn by building ServiceOperationRequest objects for auto-login
 * and logged-in checks. Each request gets a fresh random UUID and a callback that reports to the
 * LoginClient. Auto-login collects credentials through ServiceLogin.buildLoginParams, gives up
 * when required fields are missing, and wraps them with platform flags. The callbacks judge login
 * state from the response's params.isLoggedIn flag, and most other members pass through to the
 * interface defaults or do nothing.
 */
package com.dorlalin.logic.service.linkedin

import android.content.Context
import account.AccountManager
import com.dorlalin.core.entity.javascript.ServiceOperationRequest
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.web.WebPageResourceError
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import java.util.UUID.randomUUID
import org.json.JSONObject
import app.service.data.ServiceLogin
import app.service.data.ServiceLogin.LoginClient
import app.accounts.AccountDataStore
import app.service.ServiceController

class LinkedInServiceLogin(
    private val context: Context
) : ServiceLogin {

    override val serviceType: ServiceType
        get() = LinkedInServiceInfo.serviceType

    /**
     * The type is nullable, but the getter always returns AUTO_LOGIN, so the let in
     * getAutoLoginServiceOperationRequest always runs.
     */
    override val autoLoginServiceOperation: LinkedInOperation?
        get() = LinkedInOperation.AUTO_LOGIN

    override val loginAccountMap: Map<String, Any>
        get() = emptyMap()

    override fun getLoginServiceOperationRequest(
        type: ServiceType,
        client: LoginClient,
        userDataManager: ServiceController,
        twoFAManager: AccountDataStore,
        accountType: AccountType
    ) = super.getLoginServiceOperationRequest(
        type,
        client,
        userDataManager,
        twoFAManager,
        accountType
    )

    /**
     * Returns null when hasRequiredFields rejects the built params; otherwise returns a request
     * for the auto-login operation with appIsBeta false, devicePlatform "android" and the params
     * under "credentials".
     */
    fun getAutoLoginServiceOperationRequest(
        serviceType: ServiceType,
        client: LoginClient,
        accountManager: AccountManager,
        twoFAManager: AccountDataStore,
        userDataManager: ServiceController,
        accountType: AccountType
    ) = autoLoginServiceOperation?.let {
        ServiceLogin.buildLoginParams(
            serviceType,
            accountManager,
            twoFAManager,
            userDataManager,
            accountType
        ).takeIf { params ->
            ServiceLogin.hasRequiredFields(params, serviceType)
        }?.let { params ->
            fun getAutoLoginParams(): HashMap<String, Any> =
                hashMapOf<String, Any>(
                    "appIsBeta" to false,
                    "devicePlatform" to "android",
                    "credentials" to params
                ).also { commonMap ->
                    // for Twitter auto login need special param add
                    when (serviceType) {
                        // This branch checks the serviceType argument, not this class's own type,
                        // so the extra flag is added only when a caller passes TWITTER.
                        ServiceType.TWITTER ->
                            commonMap.put("isSilentLogin", true)

                        else -> Unit
                    }
                }

            // The operation, a new UUID, the built map and a null fourth argument go into the
            // request; the trailing lambda handles the response.
            ServiceOperationRequest(
                it,
                randomUUID().toString(),
                getAutoLoginParams(),
                null
            ) { response ->
                // A missing body, params or flag counts as not logged in; the error may be null.
                if (response.body.optJSONObject("params")?.optBoolean("isLoggedIn") == true) {
                    // For example, a body of {"params":{"isLoggedIn":true}} finishes the login; a
                    // body of {"params":{}} sends an account notice instead, with an empty string
                    // when there is no error.
                    client.onLoginFinished(serviceType)
                } else client.onAccountNotice(serviceType, response.error.orEmpty())
                // The handler returns true on both branches.
                true
            }
        }
    }

    override val isLoggedInServiceOperation = LinkedInOperation.IS_LOGGED_IN

    /**
     * Sends an empty parameter map; the response handler uses only serviceType and client from the
     * arguments.
     */
    fun getIsLoggedInServiceOperationRequest(
        serviceType: ServiceType,
        app: ServiceApp,
        client: LoginClient,
        userDataManager: ServiceController,
        twoFAManager: AccountDataStore
    ): ServiceOperationRequest =
        ServiceOperationRequest(
            isLoggedInServiceOperation,
            randomUUID().toString(),
            emptyMap(),
            null
        ) { response ->
            // Any error reports null (unknown) rather than false, and travels with the result.
            client.onLoginResult(serviceType, if (response.error != null) null else isLoggedIn(response.body, client), response.error)
            // Returns true whatever the result.
            true
        }

    override val loginServiceOperation = LinkedInOperation.LOGIN

    override suspend fun onLoginPageStart(url: String, client: LoginClient) {}

    override fun onLoginPageLoaded(url: String, client: LoginClient) {}

    override fun onLoginPageError(
        url: String,
        client: LoginClient,
        error: WebPageResourceError
    ) = super.onLoginPageError(url, client, error)

    /**
     * Passes to a getLoginUrl overload together with the stored context.
     */
    override fun getLoginUrl(
        app: ServiceApp?
    ): String = getLoginUrl(context, app)

    override suspend fun installAuthParams() = Unit

    /**
     * Any error object in the data is first reported as login progress text. The method returns
     * true only when params.isLoggedIn is true and no error object exists. With
     * {"params":{"isLoggedIn":true},"error":{}} it reports progress and returns false, and null
     * data returns false.
     */
    override fun isLoggedIn(
        data: JSONObject?,
        client: LoginClient
    ): Boolean {
        val params = data?.optJSONObject("params")
        val error = data?.optJSONObject("error")

        error?.let {
            client.onLoginProgress(serviceType, it.toString())
        }

        // The elvis operator binds tighter than &&, so this reads as (flag ?: false) && error ==
        // null.
        return params?.optBoolean("isLoggedIn") ?: false && error == null
    }

    override suspend fun onLoginSuccess(type: ServiceType, client: LoginClient) =
        super.onLoginSuccess(type, client)

    override fun deleteLoginData() = Unit

    override fun storeCredentials(
        type: ServiceType,
        client: LoginClient,
        data: JSONObject?,
        userDataManager: ServiceController,
        twoFAManager: AccountDataStore,
        accountType: AccountType
    ) = super.storeCredentials(
        type,
        client,
        data,
        userDataManager,
        twoFAManager,
        accountType
    )

    override val logoutServiceOperation = LinkedInOperation.LOGOUT

    override fun onLogoutSuccess(type: ServiceType, client: LoginClient) =
        super.onLogoutSuccess(type, client)

    override fun onLogoutError(type: ServiceType, message: String?, client: LoginClient) =
        super.onLogoutError(type, message, client)

    /**
     * The logout request is built by the interface default for this type and client.
     */
    override fun getLogoutServiceOperationRequest(
        type: ServiceType,
        client: LoginClient
    ): ServiceOperationRequest = super.getLogoutServiceOperationRequest(type, client)
}
