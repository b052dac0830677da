/*
 * Supplies the GitHub login flow with its script operations, a credentials payload and a login
 * check. loginAccountMap builds the stored email and password, plus an OTP code when a secret is
 * saved for the active alias. isLoggedIn reads the script's response and forwards any error to the
 * client as progress text.
 */
package app.github

import android.content.Context
import account.AccountManager
import app.accounts.AccountDataStore
import app.service.ServiceController
import app.service.data.ServiceLogin
import app.service.data.ServiceLogin.LoginClient
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceApp
import org.json.JSONObject

class GithubLoginService(
    private val context: Context,
    private val serviceAccountManager: AccountManager,
    private val userDataManager: ServiceController,
    private val twoFAManager: AccountDataStore,
) : ServiceLogin {

    override val serviceType = GithubService.serviceType

    override val loginServiceOperation: ServiceOperation = GithubOperation.LOGIN
    override val isLoggedInServiceOperation: ServiceOperation = GithubOperation.IS_LOGGED_IN
    override val logoutServiceOperation: ServiceOperation = GithubOperation.LOGOUT
    /**
     * Left null, unlike the other three operations that come from GithubOperation.
     */
    override val autoLoginServiceOperation: ServiceOperation? = null

    override val loginAccountMap: Map<String, Any>
        get() {
            // With no stored account the map is empty and has no "credentials" key.
            val account = serviceAccountManager.getAccount(serviceType) ?: return mapOf()
            return mutableMapOf<String, Any>().also { map ->
                val credentialObject = JSONObject().apply {
                    put("email", account.username)
                    put("password", account.password)
                    // The account type falls back to PERSONAL when none is stored, and the alias
                    // and secret are both looked up under that type.
                    val type = userDataManager.getAccountType(serviceType) ?: AccountType.PERSONAL
                    val activeAccount =
                        userDataManager.getAccountAlias(serviceType = serviceType, accountType = type)

                    // The otpCode key is added only when an alias exists and a non-empty secret is
                    // stored for it; otherwise the payload has only email and password.
                    if (!activeAccount.isNullOrEmpty()) {
                        val secret = twoFAManager.getSecret(type, serviceType, activeAccount)
                        if (!secret.isNullOrEmpty()) {
                            put("otpCode", twoFAManager.normalizeKey(secret))
                        }
                    }
                }
                map["credentials"] = credentialObject
            }
        }

    override fun getLoginUrl(app: ServiceApp?): String = getLoginUrl(context, app)

    /**
     * Example: {"params":{"isLoggedIn":true}} gives true, while adding "error":{} gives false and
     * sends the error text to the client; optBoolean yields false when isLoggedIn is missing.
     */
    override fun isLoggedIn(response: JSONObject?, client: LoginClient): Boolean {

        val params = response?.optJSONObject("params")
        val error = response?.optJSONObject("error")

        error?.apply {

            client.onLoginProgress(
                serviceType = serviceType,
                message = error.toString()
            )
        }

        return (params?.optBoolean("isLoggedIn") ?: false)
            && error == null
    }

    /**
     * The page and data hooks below do nothing for this service.
     */
    override suspend fun onLoginPageStart(url: String, client: LoginClient) {}

    override fun onLoginPageLoaded(url: String, client: LoginClient) {}

    override suspend fun installAuthParams() {
        //Nothing
    }

    override fun deleteLoginData() {
        // Nothing
    }

}
