/*
 * Sends Action.Proceed to the signup view model, for the uiState collector.
 */
package ftc.viewmodel

internal suspend fun FtcSignupViewModel.signupCtaContinuation() {
  events.send(FtcSignupViewModel.Action.Proceed)
}
