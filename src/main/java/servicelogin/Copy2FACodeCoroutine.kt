package servicelogin

import servicelogin.ServiceLoginViewModel.Companion.serviceDisplayName

/**
 * Pushes a [ServiceLoginViewModel.ViewEvent.Show2FACopiedView]
 * event with the service name and its round icon onto the
 * [ServiceLoginViewModel.eventChannel]
 */
suspend fun copy2FACodeToClipboard(viewModel:ServiceLoginViewModel) {
    val serviceName = serviceDisplayName(viewModel)
    val icon = viewModel.serviceManager
        .getServiceMetadata(viewModel.serviceType())?.roundIconRes ?: 0
    viewModel.eventChannel.send(ServiceLoginViewModel.ViewEvent.Show2FACopiedView(serviceName, icon))
}
