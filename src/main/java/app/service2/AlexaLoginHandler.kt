/*
 * Supplies the Alexa login flow with its credentials and script operations, and reads the
 * login-state reply. The email and password come from the account stored for this service. The
 * one-time code comes from the Amazon account alias and its stored secret, so the Alexa login uses
 * Amazon's second factor. The state check passes any error object to the client before deciding.
 */
package app.service2

import android.content.Context
import account.AccountManager
import app.accounts.AccountDataStore
import app.service.ServiceController
import app.service.data.ServiceLogin
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import org.json.JSONObject

class AlexaLoginHandler(
    private val context: Context,
    private val serviceAccountManager: AccountManager,
    private val userDataManager: ServiceController,
    private val twoFAManager: AccountDataStore
) : ServiceLogin {

  override val serviceType: ServiceType
  
  init {
    this.serviceType = AlexaMetadata.serviceType
  }

  override fun getLoginUrl(serviceApp: ServiceApp?): String? = getLoginUrl(context, serviceApp)

  /**
   * The map is rebuilt on every read. With no stored account it is empty; otherwise it holds one
   * "credentials" object with email, password and, when available, an otpCode.
   */
  override val loginAccountMap: Map<String, Any?> get() =
      serviceAccountManager.getAccount(serviceType)?.let { account ->

        mutableMapOf<String, Any>().apply {
          put(
              "credentials",
              JSONObject().apply {
                put("email", account.username)
                put("password", account.password)
                // The Amazon account type, PERSONAL when none is set, selects both the alias and
                // the secret, so the two lookups always use the same type.
                val amazonAccountType = userDataManager.getAccountType(ServiceType.AMAZON) ?: AccountType.PERSONAL
                val uid = userDataManager.getAccountAlias(ServiceType.AMAZON, amazonAccountType)
                uid?.takeIf { it.isNotEmpty() }?.let {
                  val secret = twoFAManager.getSecret(amazonAccountType, ServiceType.AMAZON, it)
                  // Example: an alias with no stored secret, or an empty one, leaves otpCode out,
                  // and the credentials carry only email and password.
                  if (!secret.isNullOrEmpty()) {
                    put("otpCode", twoFAManager.normalizeKey(secret))
                  }
                }
              }
          )
        }
      } ?: emptyMap()

  override val loginServiceOperation: ServiceOperation get() = AlexaOperation.LOGIN
  override val isLoggedInServiceOperation: ServiceOperation get() = AlexaOperation.IS_LOGGED_IN
  override val autoLoginServiceOperation: ServiceOperation? get() = null
  override val logoutServiceOperation: ServiceOperation get() = AlexaOperation.LOGOUT

  override fun deleteLoginData() {}

  override suspend fun installAuthParams() {}

  override fun isLoggedIn(response: JSONObject?, client: ServiceLogin.LoginClient): Boolean {
    val params = response?.optJSONObject("params")
    val error = response?.optJSONObject("error")
    if (error != null) {
      client.onLoginProgress(serviceType, error.toString())
    }
    // A missing response, missing params or missing isLoggedIn flag all count as logged out, and
    // an error object forces false even when params says true.
    val isLoggedIn = params?.optBoolean("isLoggedIn") ?: false
    return error == null && isLoggedIn
  }

  override fun onLoginPageLoaded(url: String, client: ServiceLogin.LoginClient) {}

  override suspend fun onLoginPageStart(url: String, client: ServiceLogin.LoginClient) {}
}
