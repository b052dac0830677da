/*
 * Clears the repository image, then sends ShowCompletedScreen with invitedFrom, which is null
 * without args.
 */
package streetview2

suspend fun SelvaDorViewModel.onShowNextScreen() {
    repository.image = null
    events.send(BlurViewModel.BlurEvent.ShowCompletedScreen(args?.invitedFrom))
}
