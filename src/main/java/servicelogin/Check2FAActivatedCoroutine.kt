package servicelogin

/**
 * Pushes a [ServiceLoginViewModel.ViewEvent.Reset] onto the
 * [ServiceLoginViewModel.eventChannel]
 */
suspend fun checkIf2FAActivated(viewModel:ServiceLoginViewModel) {
    // Suspends until eventChannel accepts the Reset; this is the only event sent.
    viewModel.eventChannel.send(ServiceLoginViewModel.ViewEvent.Reset)
}
