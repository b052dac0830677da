/*
 * Skipping sends ShowSkipScreen on the intro view model's channel.
 */
package app.circle.viewmodel

suspend fun CircleIntroViewModel.onSkipClicked() {
    eventChannel.send(CircleIntroViewModel.IntroNavigationEvent.ShowSkipScreen)
}
