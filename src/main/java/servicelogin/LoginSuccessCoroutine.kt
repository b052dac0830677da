package servicelogin

/**
 * Checks whether the service is already active and, if a service account is set,
 * flags the login as new or renewed in a [ServiceLoginViewModel.ViewEvent.LoginSuccess]
 * pushed onto the [ServiceLoginViewModel.eventChannel]
 */
suspend fun onLoginSuccessful(viewModel:ServiceLoginViewModel) {
    val serviceActive = viewModel.userDataManager.isServiceConnected(viewModel.serviceType())
    // Both flags are false without a service account; with one, exactly one flag is true, picked
    // by serviceActive.
    val newAccount = viewModel.serviceAccount != null && serviceActive
    val renewedAccount = viewModel.serviceAccount != null && !serviceActive
    viewModel.eventChannel.send(ServiceLoginViewModel.ViewEvent.LoginSuccess(newAccount, renewedAccount))
}
