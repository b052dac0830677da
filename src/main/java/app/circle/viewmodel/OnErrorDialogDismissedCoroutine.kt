/*
 * Dismissing the error dialog sends Close on the verify-email view model's channel.
 */
package app.circle.viewmodel

suspend fun MyTeamVerifyEmailViewModel.onErrorDialogDismissed() {
    eventChannel.send(MyTeamVerifyEmailViewModel.VerifyEmailEvent.Close)
}
