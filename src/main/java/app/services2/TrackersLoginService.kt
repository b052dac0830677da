package app.services2

import android.content.Context
import com.dorlalin.R
import com.dorlalin.core.entity.blocktracker.TrackersProtectionLevel
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import app.service.data.ServiceLogin
import app.service.data.ServiceLogin.LoginClient
import org.json.JSONObject
import app.service.ServiceController

/**
 * ServiceLogin implementation for the Trackers service.
 *
 * Trackers blocking needs no account: the login operations are no-ops and the
 * user always counts as logged in. Deleting the login data turns the trackers
 * protection off.
 */
class TrackersLoginService(
    private val context: Context,
    private val userDataManager: ServiceController
) : ServiceLogin {

    override val serviceType: ServiceType = TrackersServiceConstants.serviceType

    override val autoLoginServiceOperation: ServiceOperation? = null

    /**
     * Login, logged-in check and logout all map to NO_OP, and there is no auto-login operation,
     * since the service has no account.
     */
    override val loginServiceOperation: ServiceOperation = TrackersOperation.NO_OP

    override val isLoggedInServiceOperation: ServiceOperation = TrackersOperation.NO_OP

    override val logoutServiceOperation: ServiceOperation = TrackersOperation.NO_OP

    /**
     * Empty because no account fields exist.
     */
    override val loginAccountMap: Map<String, Any> = emptyMap()

    override fun getLoginUrl(serviceApp: ServiceApp?): String {
        return super.getLoginUrl(context, serviceApp)
    }

    /**
     * The web view is hidden and only a loading title is shown, because no login page needs to be
     * displayed.
     */
    override suspend fun onLoginPageStart(url: String, loginFlowEntryType: LoginClient) {
        loginFlowEntryType.hideWebView(serviceType)
        loginFlowEntryType.onLoginUrlChanged(serviceType, context.getString(R.string.ixrolix_webview_loading_title))
    }

    override fun onLoginPageLoaded(url: String, loginFlowEntryType: LoginClient) {
        // no-op for no-account service
    }

    /**
     * Returns true whatever userData holds, so the user always counts as logged in.
     */
    override fun isLoggedIn(userData: JSONObject?, client: LoginClient): Boolean {
        return true
    }

    override fun deleteLoginData() {
        // With no credentials to clear, deleting login data means turning trackers protection OFF.
        userDataManager.setTrackersProtectionLevel(TrackersProtectionLevel.OFF)
    }

    override suspend fun installAuthParams() {
        // no auth params for no-account service
    }
}
