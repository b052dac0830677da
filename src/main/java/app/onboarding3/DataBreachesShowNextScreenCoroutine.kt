package app.onboarding3

internal suspend fun DataBreachesTimelineViewModel.showNextScreen() {
    // The Proceed event goes to the view through eventChannel, and no state changes here.
    eventChannel.send(DataBreachesTimelineViewModel.BreachesEvent.Proceed)
}
