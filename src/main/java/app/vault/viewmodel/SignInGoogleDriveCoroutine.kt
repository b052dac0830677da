/*
 * Starts Google Drive sign-in by emitting an intent event. Without Google sign-in, it sends the
 * repository's sign-in intent directly. Otherwise it tries the permission intent and falls back to
 * the sign-in intent if that call throws.
 */
package app.vault.viewmodel

suspend fun VaultViewModel.signInGoogleDrive(useGoogleSignIn: Boolean) {
    if (!useGoogleSignIn) {
        val permissionResult = googleDriveRepository.getSigninResult()
        // When no intent comes back, nothing is sent and the function ends.
        permissionResult.signinIntent?.let {
            eventChannel.send(VaultViewModel.UiEvent.RequestGoogleDriveSignin(it))
        }
        return
    }
    try {
        val permissionResult = googleDriveRepository.getSignInIntent()
        permissionResult?.let {
            eventChannel.send(VaultViewModel.UiEvent.RequestGoogleDrivePermission(it))
        }
    } catch (e: Exception) {
        val permissionResult = googleDriveRepository.getSigninResult()
        permissionResult.signinIntent?.let {
            eventChannel.send(VaultViewModel.UiEvent.RequestGoogleDriveSignin(it))
        }
    }
}
