package servicelogin

/**
 * Pushes a [ServiceLoginViewModel.ViewEvent.ShowTwoFACopied]
 * event with the service name and its round icon onto the
 * [ServiceLoginViewModel.eventChannel]
 */
suspend fun copy2FACodeToClipboard(viewModel:ServiceLoginViewModel) {
    val serviceName = serviceDisplayName(viewModel)
    val icon = viewModel.serviceManager
        .getServiceMetadata(viewModel.serviceType())?.roundIconRes ?: 0
    viewModel.eventChannel.send(ServiceLoginViewModel.ViewEvent.ShowTwoFACopied(serviceName, icon))
}
