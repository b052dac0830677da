/*
 * Asks the breaches timeline screen to proceed by sending its Proceed event.
 */
package app.onboarding3

internal suspend fun BreachesTimelineViewModel.showNextScreen() {
    eventChannel.send(BreachesTimelineViewModel.BreachesEvent.Proceed)
}
