package app.recommendation2

import account.ServiceAccount
import com.dorlalin.core.service.ServiceType

/**
 * Hears of each step of a service's login or logout script (see scripts.ServiceLoginClientListener,
 * which forwards the script's login client callbacks here).
 */
interface LogoutClient {
    /** The page needs the user: show the web view. */
    fun onLoginRequired(serviceType: ServiceType)

    /** The script no longer needs the user: hide the web view. */
    fun onLoginCancelled(serviceType: ServiceType)

    fun onLoginSuccess(serviceType: ServiceType)

    fun onUrlChanged(serviceType: ServiceType, currentUrl: String?)

    fun onAlreadyLoggedIn(serviceType: ServiceType)

    fun onLoginFailed(serviceType: ServiceType, currentUrl: String?)

    fun onLogoutSuccess(serviceType: ServiceType)

    fun onCredentialsRequested(serviceType: ServiceType, account: String?, password: String?)

    fun onLoginStatusChecked(serviceType: ServiceType)

    fun onAccountFound(serviceType: ServiceType, account: ServiceAccount?)

    fun onLogoutFailed(serviceType: ServiceType)

    fun onLoginError(serviceType: ServiceType)
}
