package servicelogin

import servicelogin.ServiceLoginViewModel.Companion.serviceDisplayName

/**
 * Sends a [ServiceLoginViewModel.ViewEvent.ShowHelpButtonSheet] event with the
 * service name onto the [eventChannel][ServiceLoginViewModel.eventChannel]
 */
suspend fun onHelpButtonClicked(viewModel:ServiceLoginViewModel) {
    // The display name is computed when this is called and sent as part of the event.
    viewModel.eventChannel.send(ServiceLoginViewModel.ViewEvent.ShowHelpButtonSheet(serviceDisplayName(viewModel)))
}
