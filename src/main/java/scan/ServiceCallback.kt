package scan

import account.ServiceAccount
import androidx.lifecycle.viewModelScope
import app.recommendation2.LogoutClient
import com.dorlalin.R
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.launch

/**
 * Passes logout results to the view model. Each handled result is launched in viewModelScope,
 * because these callbacks are not suspending and sending to eventChannel suspends.
 */
internal class ServiceCallback(private val viewModel: ScanViewModel):LogoutClient {

    override fun onLogoutError(serviceType: ServiceType) {
        viewModel.viewModelScope.launch {
            OnLogoutErrorContinuation(viewModel)
        }
    }

    override fun onLogoutSuccess(serviceType: ServiceType) {
        viewModel.viewModelScope.launch {
            val message = viewModel.context.getString(R.string.service_disconnected, viewModel.getServiceName())
            viewModel.eventChannel.send(ScanEvent.ShowToastMessage(message))
            // The toast is sent before CloseScreen, so it is queued ahead of the close.
            viewModel.eventChannel.send(ScanEvent.CloseScreen(viewModel.resultBundle(true)))
        }
    }

    /**
     * Intermediate logout stages need no action here; only success and error change this screen.
     */
    override fun onLogoutStarted(serviceType: ServiceType) {
    }

    override fun onLogoutRequested(serviceType: ServiceType) {
    }

    override fun onLogoutPending(serviceType: ServiceType) {
    }

    override fun onLogoutWithEmail(service: ServiceType, email: String?) {
    }

    override fun onLogoutWithAccount(service: ServiceType, accountName: String?, email: String?) {
    }

    override fun onLogoutCancelled(serviceType: ServiceType) {
    }

    override fun onLogoutComplete(serviceType: ServiceType) {
    }
    override fun onLogoutEmail(serviceType: ServiceType, email: String?) {
    }

    override fun onLogoutAccount(serviceType: ServiceType, serviceAccount: ServiceAccount?) {
    }

    override fun onLogoutFinished(serviceType: ServiceType) {
    }
}
