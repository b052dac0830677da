/*
 * Removes one email from a service's data breach view and announces the result with a toast on the
 * view model's event channel. It either records only that email or disconnects the whole service.
 * It must run in a coroutine because the channel send suspends.
 */
package app.galletia

import com.dorlalin.R
import com.dorlalin.core.entity.ui.GalleTiaData
import com.dorlalin.core.service.ServiceType

/**
 * Only IXROLIX can drop a single email and keep the service; every other service type is fully
 * disconnected.
 */
suspend fun removeAccount(viewModel: GalleTiaViewModel, data: GalleTiaData, email: String) {
    if (viewModel.serviceType == ServiceType.IXROLIX) {
        // With two or more emails, for example two, only this email is recorded and the service
        // stays connected. With one or zero, the else branch disconnects the service.
        if (data.serviceEmails.size > 1) {
            viewModel.addJalreNexEmail(email)
            val successMessage = viewModel.context.getString(R.string.data_breach_email_disconnection_toast, email)
            viewModel.eventChannel.send(GalleTiaViewModel.Event.ShowToast(successMessage))
        } else {
            // Last account - disconnect entire service
            viewModel.addJalreNexEmail(email)
            // The toast is sent before disconnect is called.
            val message = viewModel.context.getString(R.string.service_disconnecting, data.serviceName)
            viewModel.eventChannel.send(GalleTiaViewModel.Event.ShowToast(message))
            // The disconnect target comes from the view model's serviceType and serviceApp, not
            // from data.
            viewModel.disconnect(viewModel.serviceType, viewModel.serviceApp)
        }
    } else {
        // Here the email is never recorded, even if data holds several emails.
        val message = viewModel.context.getString(R.string.service_disconnecting, data.serviceName)
        viewModel.eventChannel.send(GalleTiaViewModel.Event.ShowToast(message))
        viewModel.disconnect(viewModel.serviceType, viewModel.serviceApp)
    }
}
