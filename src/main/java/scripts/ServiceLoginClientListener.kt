/*
 * Implements the login client by relaying each login and logout callback to an optional
 * LogoutClient, often under a differently named method. Several callbacks also post a LoginEvent
 * or ServiceStateEvent to EventsObservable. Success callbacks first go through
 * recordServiceConnected, which stores the account in the script's serviceManager. A failed login
 * deactivates the service on the script's coroutine scope before anyone is told. With no listener,
 * the events and service-manager updates still happen.
 */
package scripts

import account.ServiceAccount
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import app.event.EventsObservable
import app.events2.LoginEvent
import app.events2.ServiceStateEvent
import kotlinx.coroutines.launch
import app.recommendation2.LogoutClient
import app.service.data.ServiceLogin

class ServiceLoginClientListener(
    private val listener: LogoutClient?,
    private val script: ServiceLoginScriptImpl,
    private val accountType: AccountType
) : ServiceLogin.LoginClient {
    override fun showWebView(serviceType: ServiceType) {
        listener?.onLoginRequired(serviceType)
    }

    override fun hideWebView(serviceType: ServiceType) {
        listener?.onLoginCancelled(serviceType)
    }

    override fun onLogoutStarted(serviceType: ServiceType) {
        recordServiceConnected(serviceType)
        listener?.onLoginSuccess(serviceType)
    }

    override fun onLoginUrlChanged(serviceType: ServiceType, currentUrl: String) {
        listener?.onUrlChanged(serviceType, currentUrl)
    }

    override fun onLoginFinished(serviceType: ServiceType) {
        recordServiceConnected(serviceType)
        listener?.onAlreadyLoggedIn(serviceType)
    }

    override fun onAccountNotice(serviceType: ServiceType, currentUrl: String) {
        EventsObservable.post(LoginEvent(serviceType, false, currentUrl))
        listener?.onLoginFailed(serviceType, currentUrl)
    }

    /**
     * deactivateService runs first inside the coroutine, so the event and onLogoutSuccess follow
     * only after it returns.
     */
    override fun onLoginFailed(serviceType: ServiceType) {
        script.coroutineScope.launch {
            script.serviceManager.deactivateService(serviceType, "", true)
            EventsObservable.post(ServiceStateEvent(serviceType, true))
            listener?.onLogoutSuccess(serviceType)
        }
    }

    override fun fillCredentials(
        serviceType: ServiceType,
        account: String?,
        email: String?,
        password: String?,
        accountId1: String?,
        accountId2: String?,
        workspace: String?
    ) {
        // Only account and password are forwarded; the email, account ids and workspace are
        // dropped.
        listener?.onCredentialsRequested(serviceType, account, password)
    }

    /**
     * isLoggedIn and message are ignored; the listener only learns that a check happened.
     */
    override fun onLoginResult(serviceType: ServiceType, isLoggedIn: Boolean?, message: String?) {
        listener?.onLoginStatusChecked(serviceType)
    }

    override fun saveAccount(serviceType: ServiceType, account: ServiceAccount) {
        listener?.onAccountFound(serviceType, account)
    }

    /**
     * Posts ServiceStateEvent with false, whereas a failed login posts true after deactivation.
     */
    override fun onLogoutFailed(serviceType: ServiceType, error: String?) {
        EventsObservable.post(ServiceStateEvent(serviceType, false))
        listener?.onLogoutFailed(serviceType)
    }

    /**
     * The error text fills the same LoginEvent slot that carries the URL in onAccountNotice, with
     * the flag set to false.
     */
    override fun onLoginProgress(serviceType: ServiceType, error: String) {
        EventsObservable.post(LoginEvent(serviceType, false, error))
        listener?.onLoginError(serviceType)
    }

    /**
     * Every call adds the account for the given type. For the one special-cased type, the second
     * hard-coded type is also added if it is not yet linked, and a view is tracked with the email
     * count of the first type.
     */
    private fun recordServiceConnected(type: ServiceType) {
        script.serviceManager.addConnectedAccount(type, accountType)
        if (type == ServiceType.ALEXA) {
            val amazonService: ServiceType = ServiceType.AMAZON
            if (!script.serviceManager.isServiceLinked(amazonService)) {
                script.serviceManager.addConnectedAccount(amazonService, accountType)
                script.analyticsManager.trackViewWithIndex(
                    type.type,
                    ConnectedServiceFromView.PROTECT_APP,
                    script.serviceManager.getEmails(type, accountType).size,
                    null
                )
            }
        }
        // Posted after the account is added, on both branches, with the flag true and no URL.
        EventsObservable.post(LoginEvent(type, true, null))
    }
}
