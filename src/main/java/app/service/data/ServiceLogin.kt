/*
 * Defines how one service logs in and out through script operations, with a LoginClient receiving
 * UI and account callbacks. getLoginServiceOperationRequest wraps loginServiceOperation and
 * loginAccountMap in a request whose callback toggles the web view, checks isLoggedIn, then runs
 * storeCredentials and onLoginSuccess in that order. getLogoutServiceOperationRequest sends the
 * result to onLogoutSuccess or onLogoutError. The companion holds the shared login URL table read
 * by getLoginUrl, and builds login parameters from a saved account and its stored two-factor
 * secret.
 */
package app.service.data

import account.AccountManager
import account.ServiceAccount
import android.annotation.SuppressLint
import android.content.Context
import app.accounts.AccountDataStore
import app.chat.text.getLocale
import app.service.ServiceController
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.javascript.ServiceOperationRequest
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.user.ProfileDetails
import com.dorlalin.core.entity.web.WebPageResourceError
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import com.dorlalin.logic.service.ServiceUrls
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.UUID
import kotlin.reflect.KProperty

interface ServiceLogin {
    val loginServiceOperation: ServiceOperation

    val autoLoginServiceOperation: ServiceOperation?

    val isLoggedInServiceOperation: ServiceOperation

    val logoutServiceOperation: ServiceOperation

    val serviceType: ServiceType

    fun deleteLoginData()

    suspend fun onLoginPageStart(pageUrl: String, client: LoginClient)
    fun onLoginPageLoaded(pageUrl: String, client: LoginClient)
    fun onLoginPageError(pageUrl: String, client: LoginClient, error: WebPageResourceError) {
    }

    /**
     * Switches to the main dispatcher, so installAuthParams finishes and then the client is
     * notified there, whatever thread the login callback ran on.
     */
    suspend fun onLoginSuccess(serviceType: ServiceType, client: LoginClient) {
        withContext(Dispatchers.Main) {
            installAuthParams()
            client.onLogoutStarted(serviceType)
        }
    }

    fun onLogoutSuccess(serviceType: ServiceType, client: LoginClient) {
        client.onLoginFailed(serviceType)
    }

    fun onLogoutError(serviceType: ServiceType, error: String?, client: LoginClient) {
        client.onLogoutFailed(serviceType, error)
    }

    fun getLoginUrl(serviceApp: ServiceApp? = null): String?

    @SuppressLint("DefaultLocale")
    fun getLoginUrl(context: Context, serviceApp: ServiceApp?): String {
        // Chooses the key used for URL lookup: ALEXA shares AMAZON's key; DATA_BROKERS uses the
        // given app's key only for BEEN_VERIFIED and PEOPLE_FINDERS, and SPOKEO's for any other
        // app or null; every other type uses its own.
        val serviceTypeToPass =
            when (serviceType) {
                ServiceType.ALEXA -> ServiceType.AMAZON.type
                ServiceType.DATA_BROKERS ->
                    when (serviceApp) {
                        ServiceApp.BEEN_VERIFIED,
                        ServiceApp.PEOPLE_FINDERS,
                        -> serviceApp.type

                        else -> ServiceApp.SPOKEO.type
                    }

                else -> serviceType.type
            }
        // Only the language part of the locale is used, upper-cased, so a German locale gives "DE"
        // and a key such as "<type>-DE".
        val languageCode = context.resources.configuration.getLocale().language.uppercase()

        // Falls back to the English URL when there is none for the current language.
        return with(ServiceLogin.serviceUrls) {
            // Requires an "-EN" entry for every key chosen above; without one the !! throws
            // instead of returning null.
            this["$serviceTypeToPass-$languageCode"] ?: this["$serviceTypeToPass-EN"]!!
        }
    }

    /**
     * Decides from the result body, which may be null, whether login has completed; the login
     * callback stops early when this returns false.
     */
    fun isLoggedIn(body: JSONObject?, client: LoginClient): Boolean

    fun getLoginServiceOperationRequest(
        serviceType: ServiceType,
        client: LoginClient,
        userDataManager: ServiceController,
        twoFAManager: AccountDataStore,
        accountType: AccountType,
    ): ServiceOperationRequest {
        return ServiceOperationRequest(
            id = UUID.randomUUID().toString(),
            serviceOperation = loginServiceOperation,
            params = @Suppress("UNCHECKED_CAST") (loginAccountMap as Map<String, Any>),
            settingName = null,
        ) {
            // Web view show and hide requests are handled before the login check, so they take
            // effect even when the payload does not mean success.
            val payload = it.body
            if (payload?.optString("method") == "hideWebView") client.hideWebView(serviceType)
            if (payload?.optString("method") == "displayWebView") {
                client.showWebView(serviceType)
            }
            // Returning false here skips both storing credentials and onLoginSuccess; only a
            // payload that isLoggedIn accepts leads to true.
            if (!isLoggedIn(payload, client)) return@ServiceOperationRequest false

            storeCredentials(
                serviceType,
                client,
                payload?.optJSONObject("params"),
                userDataManager,
                twoFAManager,
                accountType,
            )
            // Runs after storeCredentials, so account data is already saved before
            // installAuthParams and the client notification.
            onLoginSuccess(serviceType, client)
            true
        }
    }

    fun getLogoutServiceOperationRequest(
        serviceType: ServiceType,
        client: LoginClient,
    ): ServiceOperationRequest {
        // The callback returns true whether or not result.error is set; the outcome reaches the
        // client only through onLogoutSuccess or onLogoutError.
        return ServiceOperationRequest(
            id = UUID.randomUUID().toString(),
            serviceOperation = logoutServiceOperation,
            settingName = null,
        ) { result ->
            when (val error = result.error) {
                null -> onLogoutSuccess(serviceType, client)
                else -> onLogoutError(serviceType, error, client)
            }
            true
        }
    }

    suspend fun installAuthParams()

    /**
     * Fills the client's form whenever a username can be resolved, but saves account data only
     * when a password is present too.
     */
    fun storeCredentials(
        serviceType: ServiceType,
        client: LoginClient,
        params: JSONObject?,
        userDataManager: ServiceController,
        twoFAManager: AccountDataStore,
        accountType: AccountType,
    ) {
        // A missing "credentials" key gives an empty string from optString, and empty or malformed
        // JSON is caught, so credentials becomes null and every field below is null; missing
        // fields inside come back as empty strings, which the isNullOrBlank checks treat like
        // null.
        val credentials = params?.optString("credentials")?.let {
            runCatching { JSONObject(it) }.getOrNull()
        }
        val email = credentials?.optString("email")
        val username = credentials?.optString("username")
        val password = credentials?.optString("password")
        val accountId1 = credentials?.optString("accountId1")
        val accountId2 = credentials?.optString("accountId2")
        val workspace = credentials?.optString("workspace")
        // Takes the first non-blank of email, username, accountId1 and accountId2; for example
        // email "" and username "bob" resolve to "bob".
        val resolvedUsername =
            when {
                !email.isNullOrBlank() -> email
                !username.isNullOrBlank() -> username
                !accountId1.isNullOrBlank() -> accountId1
                !accountId2.isNullOrBlank() -> accountId2
                else -> null
            }

        if (!resolvedUsername.isNullOrBlank()) {
            client.fillCredentials(
                serviceType,
                resolvedUsername,
                email,
                password,
                accountId1,
                accountId2,
                workspace,
            )
        }

        if (!resolvedUsername.isNullOrBlank() && !password.isNullOrBlank()) {
            val isAmazonService = serviceType == ServiceType.AMAZON || serviceType == ServiceType.ALEXA

            // Amazon and Alexa use the same login, so the data is stored for both.
            if (isAmazonService && !email.isNullOrBlank()) {
                val emailForData = email
                // With username "u1" and email "a@b" the token becomes "u1"; with a blank username
                // it becomes "a@b", while every other stored value uses the email.
                val usernameForData = if (!username.isNullOrBlank()) username else email

                val profileDetails =
                    ProfileDetails(
                        id = emailForData,
                        email = emailForData,
                        displayName = emailForData,
                        username = emailForData,
                        profileUrl = null,
                    )

                // Writes the same records for AMAZON and then ALEXA, whichever of the two logged
                // in: profile, account token, both account entries, setAccountToken with
                // usernameForData, and a value in twoFAManager.
                listOf(ServiceType.AMAZON, ServiceType.ALEXA).forEach { type ->
                    userDataManager.saveProfile(
                        type,
                        profileDetails,
                        accountType,
                    )
                    userDataManager.updateAccountToken(
                        type,
                        emailForData,
                        accountType,
                    )
                    userDataManager.addAccountEntry(
                        accountType,
                        type,
                        emailForData,
                    )
                    userDataManager.createAccountEntry(
                        accountType,
                        type,
                        emailForData,
                    )

                    val token = usernameForData
                    userDataManager.setAccountToken(
                        type,
                        token,
                        accountType,
                    )
                    twoFAManager.saveValue(
                        type,
                        emailForData,
                        emailForData,
                        accountType,
                    )
                }
            }

            // Runs only for the service that logged in, using the resolved username, including
            // after the AMAZON and ALEXA writes above.
            client.saveAccount(
                serviceType = serviceType,
                account =
                    ServiceAccount(
                        serviceType = serviceType,
                        username = resolvedUsername,
                        password = password,
                        accountId1 = accountId1,
                        accountId2 = accountId2,
                        workspace = workspace,
                    ),
            )
        }
    }

    val loginAccountMap: Map<String, Any?>

    /** Lets a service declare `override val login by someLogin`. */
    operator fun getValue(service: ServiceRecords, property: KProperty<*>): ServiceLogin = this

    /**
     * Implemented by the login host; each callback names the ServiceType it concerns.
     */
    interface LoginClient {
        fun showWebView(serviceType: ServiceType)
        fun hideWebView(serviceType: ServiceType)
        fun onLoginUrlChanged(serviceType: ServiceType, url: String)
        fun onLoginProgress(serviceType: ServiceType, message: String)
        fun onLoginResult(serviceType: ServiceType, success: Boolean?, message: String?)
        fun onLoginFinished(serviceType: ServiceType)
        fun onLoginFailed(serviceType: ServiceType)
        fun onLogoutStarted(serviceType: ServiceType)
        fun onLogoutFailed(serviceType: ServiceType, error: String?)
        fun saveAccount(serviceType: ServiceType, account: ServiceAccount)
        fun fillCredentials(
            serviceType: ServiceType,
            username: String?,
            email: String?,
            password: String?,
            accountId1: String?,
            accountId2: String?,
            workspace: String?,
        )

        fun onAccountNotice(serviceType: ServiceType, message: String)
    }

    companion object {
        /**
         * Loaded once, when the companion is first used, and shared by all implementations;
         * lookups use keys of the form "<type>-<LANGUAGE>".
         */
        val serviceUrls: HashMap<String, String> = ServiceUrls.instance.urls()

        /**
         * Checks only LINKEDIN, which needs username and password, and TWITTER, which needs a
         * password plus either account ID; for example TWITTER with accountId2 "x" and password
         * "p" passes. Non-String values count as missing because of the safe casts, and every
         * other type passes.
         */
        fun hasRequiredFields(
            params: LinkedHashMap<String, Any?>,
            serviceType: ServiceType,
        ): Boolean {
            val username = params["username"] as? String
            val password = params["password"] as? String
            val accountId1 = params["accountId1"] as? String
            val accountId2 = params["accountId2"] as? String

            return when (serviceType) {
                ServiceType.LINKEDIN -> {
                    !username.isNullOrBlank() && !password.isNullOrBlank()
                }

                ServiceType.TWITTER -> {
                    (!accountId1.isNullOrBlank() || !accountId2.isNullOrBlank()) &&
                        !password.isNullOrBlank()
                }

                else -> true
            }
        }

        fun buildLoginParams(
            serviceType: ServiceType,
            accountManager: AccountManager,
            twoFAManager: AccountDataStore,
            userDataManager: ServiceController,
            accountType: AccountType,
        ): LinkedHashMap<String, Any?> {
            // Keeps insertion order; with no saved account the map stays empty, which then fails
            // hasRequiredFields for LINKEDIN and TWITTER.
            val params = linkedMapOf<String, Any?>()
            val account = accountManager.getAccount(serviceType)

            if (account != null) {
                // The saved username fills both the email and username keys.
                params["email"] = account.username
                params["username"] = account.username
                params["password"] = account.password
                params["accountId1"] = account.accountId1
                params["accountId2"] = account.accountId2

                // An OTP is added only when an alias, a secret for it and a non-null normalizeKey
                // result all exist, and it is stored under both "otpCode" and "otp".
                val alias = userDataManager.getAccountAlias(serviceType, accountType)
                if (!alias.isNullOrBlank()) {
                    twoFAManager.getSecret(accountType, serviceType, alias)?.let { secret ->
                        twoFAManager.normalizeKey(secret)?.let { otp ->
                            params["otpCode"] = otp
                            params["otp"] = otp
                        }
                    }
                }
            }
            return params
        }
    }
}
