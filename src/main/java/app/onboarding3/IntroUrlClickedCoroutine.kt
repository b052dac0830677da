package app.onboarding3

internal suspend fun IntroScreenViewModel.onUrlClicked(url: String) {
    // The URL goes to the view as an event and is not opened here.
    eventChannel.send(IntroScreenViewModel.IntroScreenEvent.OpenWebPage(url))
}
