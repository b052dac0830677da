/*
 * Requests a Google Drive sign-in result and emits RequestGoogleDriveSignin only when that result
 * carries an intent.
 */
package app.activity

class SignInGoogleDriveAction(
    private val viewModel: AppActivityViewModel,
) {

    suspend operator fun invoke() {
        val signinResult = viewModel.googleDriveRepository.getSigninResult()
        signinResult.signinIntent?.let { siginIntent ->
            viewModel.eventChannel.send(AppActivityViewModel.UiEvent.RequestGoogleDriveSignin(siginIntent))
        }
    }
}
