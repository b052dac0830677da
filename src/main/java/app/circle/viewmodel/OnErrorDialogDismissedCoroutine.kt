package app.circle.viewmodel

/**
 * Always sends Close and leaves the view state unchanged.
 */
suspend fun CircleMyTeamVerifyEmailViewModel.onErrorDialogDismissed() {
    eventChannel.send(CircleMyTeamVerifyEmailViewModel.VerifyEmailEvent.Close)
}
