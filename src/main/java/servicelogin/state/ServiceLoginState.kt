package servicelogin.state

/**
 * The login screen keeps no state of its own: every change reaches it as a
 * ServiceLoginViewModel.ViewEvent.
 */
class ServiceLoginState
