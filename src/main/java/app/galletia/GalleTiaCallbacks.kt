/*
 * Turns the outcome of disconnecting a service into toast events on the view model's event
 * channel, and after a success also asks the view model to refresh its state. Each logout handler
 * launches on viewModelScope, because the channel send suspends and these callbacks do not, and
 * that work is cancelled along with the view model. The login-related callbacks have empty bodies,
 * so they send no event.
 */
package app.galletia

import account.ServiceAccount
import androidx.lifecycle.viewModelScope
import app.recommendation2.LogoutClient
import com.dorlalin.R
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.launch

/**
 * [LogoutClient] that reports the outcome of disconnecting a service to [viewModel].
 */
class GalleTiaCallbacks(
    private val viewModel: GalleTiaViewModel,
    private val serviceName: String
) : LogoutClient {

    override fun onLoginRequired(serviceType: ServiceType) {
    }

    override fun onLogoutSuccess(serviceType: ServiceType) {
        // The message is built and sent inside the coroutine, so nothing is shown once
        // viewModelScope is cancelled.
        viewModel.viewModelScope.launch {
            val message = viewModel.context.getString(R.string.service_disconnected, serviceName)
            viewModel.eventChannel.send(GalleTiaViewModel.Event.ShowToast(message))
            // This runs only after send returns, so the toast event is queued before the state
            // refresh.
            viewModel.notifyStateChanged()
        }
    }

    override fun onLogoutFailed(serviceType: ServiceType) {
        viewModel.viewModelScope.launch {
            // If the resource lookup throws, a fixed English text that still includes serviceName
            // is used, so the failure toast is always sent.
            val errorMessage = try {
                viewModel.context.getString(R.string.service_disconnection_failed, serviceName)
            } catch (e: Exception) {
                "Failed to disconnect $serviceName"
            }
            // Unlike a success, a failure does not call notifyStateChanged.
            viewModel.eventChannel.send(GalleTiaViewModel.Event.ShowToast(errorMessage))
        }
    }

    override fun onLoginFailed(serviceType: ServiceType, currentUrl: String?) {
    }

    override fun onLoginCancelled(serviceType: ServiceType) {
    }

    override fun onLoginSuccess(serviceType: ServiceType) {
    }

    override fun onAlreadyLoggedIn(serviceType: ServiceType) {
    }

    override fun onUrlChanged(serviceType: ServiceType, currentUrl: String?) {
    }

    override fun onCredentialsRequested(serviceType: ServiceType, account: String?, password: String?) {
    }

    override fun onLoginStatusChecked(serviceType: ServiceType) {
    }

    override fun onAccountFound(serviceType: ServiceType, account: ServiceAccount?) {
    }

    override fun onLoginError(serviceType: ServiceType) {
    }
}
