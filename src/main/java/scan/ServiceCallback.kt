/*
 * Passes logout results from LogoutClient back to ScanViewModel. Only the two logout callbacks
 * act. Each launches a coroutine in viewModelScope because eventChannel.send suspends, while these
 * callbacks are plain functions. The login-related callbacks are left empty.
 */
package scan

import scan.ScanViewModel.ScanEvent
import account.ServiceAccount
import androidx.lifecycle.viewModelScope
import app.recommendation2.LogoutClient
import com.dorlalin.R
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.launch

internal class ServiceCallback(private val viewModel: ScanViewModel):LogoutClient {

    override fun onLogoutFailed(serviceType: ServiceType) {
        viewModel.viewModelScope.launch {
            // Failure handling is left to the view model's own error continuation.
            viewModel.onLogoutErrorContinuation()
        }
    }

    override fun onLogoutSuccess(serviceType: ServiceType) {
        viewModel.viewModelScope.launch {
            val message = viewModel.context.getString(R.string.service_disconnected, viewModel.getScreenTitle())
            // The toast is sent before CloseScreen within one coroutine, so the message is queued
            // ahead of the close.
            viewModel.eventChannel.send(ScanEvent.ShowToastMessage(message))
            viewModel.eventChannel.send(ScanEvent.CloseScreen(viewModel.resultBundle(true)))
        }
    }

    /**
     * Login callbacks do nothing here, since the shown use of this callback is the logout started
     * by onDisconnectService.
     */
    override fun onLoginRequired(serviceType: ServiceType) {
    }

    override fun onLoginCancelled(serviceType: ServiceType) {
    }

    override fun onLoginSuccess(serviceType: ServiceType) {
    }

    override fun onUrlChanged(serviceType: ServiceType, currentUrl: String?) {
    }

    override fun onCredentialsRequested(serviceType: ServiceType, account: String?, password: String?) {
    }

    override fun onAlreadyLoggedIn(serviceType: ServiceType) {
    }

    override fun onLoginStatusChecked(serviceType: ServiceType) {
    }
    override fun onLoginFailed(serviceType: ServiceType, currentUrl: String?) {
    }

    override fun onAccountFound(serviceType: ServiceType, account: ServiceAccount?) {
    }

    override fun onLoginError(serviceType: ServiceType) {
    }
}
