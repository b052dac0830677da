package app.usecase

import app.di3.ServiceManager
import app.interactor.UseCase
import app.zalneto.manager.ZalneToManager
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.service.IsServiceLoggedInData
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import account.ServiceAccount
import app.deeplink.ActionType
import app.recommendation2.LogoutClient
import com.dorlalin.core.entity.script.CancelToken
import com.dorlalin.core.entity.service.AccountType

class IsServiceLoggedInMapper(
    private val zalneToManager: ZalneToManager,
    private val serviceManager: ServiceManager,
    private val coroutineScope: CoroutineScope
): UseCase<IsServiceLoggedInData, IsServiceLoggedInMapper.Args>() {

    data class Args(
        val serviceType: ServiceType,
        val webViewWrapper: WebViewWrapper?
    )

    /**
     * Runs the service's login script with its stored session and account, in the given web view
     * or the service's login web view: a session or an account that signs in means logged in. When
     * the page asks for the user, the service is not logged in and the script is stopped there; a
     * failed login reports the page it ended on. The dark web service signs in on no page (its
     * requests go to its endpoint, and its login takes any answer as logged in): it is logged in.
     */
    override suspend fun run(args: Args): IsServiceLoggedInData {
        if (args.serviceType == ServiceType.IXROLIX) return IsServiceLoggedInData(args.serviceType, true, null)
        val accountType = serviceManager.getPreferredAccountType(args.serviceType, AccountType.PERSONAL)
        val token = CancelToken(ActionType.LOGIN, args.serviceType)
        return suspendCancellableCoroutine { continuation ->
            fun finish(isLoggedIn: Boolean, loginError: String?) {
                if (continuation.isActive) continuation.resume(IsServiceLoggedInData(args.serviceType, isLoggedIn, loginError))
            }
            val client = object : LogoutClient {
                override fun onLoginRequired(serviceType: ServiceType) {
                    zalneToManager.launchTokenScript(token)
                    finish(false, null)
                }

                override fun onLoginCancelled(serviceType: ServiceType) = Unit

                override fun onLoginSuccess(serviceType: ServiceType) = finish(true, null)

                override fun onUrlChanged(serviceType: ServiceType, currentUrl: String?) = Unit

                override fun onAlreadyLoggedIn(serviceType: ServiceType) = finish(true, null)

                override fun onLoginFailed(serviceType: ServiceType, currentUrl: String?) = finish(false, currentUrl)

                override fun onLogoutSuccess(serviceType: ServiceType) = finish(false, null)

                override fun onCredentialsRequested(serviceType: ServiceType, account: String?, password: String?) = Unit

                override fun onLoginStatusChecked(serviceType: ServiceType) = Unit

                override fun onAccountFound(serviceType: ServiceType, account: ServiceAccount?) = Unit

                override fun onLogoutFailed(serviceType: ServiceType) = Unit

                override fun onLoginError(serviceType: ServiceType) = finish(false, null)
            }
            continuation.invokeOnCancellation { zalneToManager.launchTokenScript(token) }
            zalneToManager.startLogin(args.webViewWrapper, args.serviceType, client, token, accountType)
        }
    }
}
