/*
 * Supplies the Facebook steps for the shared service-login flow: which operations check login, log
 * in and log out, how a login-check reply is read, and the credentials map handed to the login
 * operation. The credentials come from the stored account for this service, plus an otpCode when a
 * two-factor secret is stored under the account's alias. The page start and load hooks,
 * installAuthParams and deleteLoginData do nothing.
 */
package app.facebook

import android.content.Context
import app.accounts.AccountDataStore
import app.service.ServiceController
import account.AccountManager
import app.service.data.ServiceLogin
import app.service.data.ServiceLogin.LoginClient
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.javascript.service.FacebookOperation
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import org.json.JSONObject

internal class FacebookLoginService(
    private val appContext: Context,
    private val serviceAccountManager: AccountManager,
    private val userDataManager: ServiceController,
    private val twoFAManager: AccountDataStore
) : ServiceLogin {
  override val serviceType = FacebookServiceConstants.SERVICE_TYPE

  override fun getLoginUrl(app: ServiceApp?) = getLoginUrl(appContext, app)

  override val isLoggedInServiceOperation = FacebookOperation.IS_LOGGED_IN

  /**
   * Any error object is passed to the login client first. The reply counts as logged in only with
   * no error and params.isLoggedIn true, so a null reply or missing params gives false.
   */
  override fun isLoggedIn(data: JSONObject?, loginClient: LoginClient): Boolean {
    val params = data?.optJSONObject("params")
    val error = data?.optJSONObject("error")
    if (error != null) {
      loginClient.onLoginProgress(serviceType, error.toString())
    }
    return error == null && (params?.optBoolean("isLoggedIn") ?: false)
  }

  override val logoutServiceOperation = FacebookOperation.LOGOUT

  override val loginServiceOperation = FacebookOperation.LOGIN

  /**
   * Empty when no account is stored for this service; otherwise the map has one "credentials"
   * entry holding the email and password.
   */
  override val loginAccountMap: Map<String, Any>
    get() {
      val account = serviceAccountManager.getAccount(serviceType) ?: return emptyMap()
      val map = LinkedHashMap<String, Any>()
      val credentials = JSONObject()
      credentials.put("email", account.username)
      credentials.put("password", account.password)
      val type = ServiceType.FACEBOOK
      // Falls back to PERSONAL when no account type is stored, and the alias and secret lookups
      // then use that type.
      val accountType = userDataManager.getAccountType(type) ?: AccountType.PERSONAL
      // Adds a one-time code when two-factor auth is set up for the account.
      val keyId = userDataManager.getAccountAlias(type, accountType)
      if (!keyId.isNullOrEmpty()) {
        val secret = twoFAManager.getSecret(accountType, type, keyId)
        // Both the alias and the secret must be non-empty, or otpCode is left out.
        if (!secret.isNullOrEmpty()) {
          credentials.put("otpCode", twoFAManager.normalizeKey(secret))
        }
      }
      map["credentials"] = credentials
      return map
    }

  // Nothing to do when the login page starts loading.
  override suspend fun onLoginPageStart(url: String, loginClient: LoginClient) {}

  override fun onLoginPageLoaded(url: String, loginClient: LoginClient) {}

  override val autoLoginServiceOperation: ServiceOperation? = null

  override suspend fun installAuthParams() {}

  override fun deleteLoginData() {}
}
