package app.briefing3

/**
 * Outside debug builds, the first-activation timestamp is saved anew before Close is sent.
 */
internal suspend fun RateJumboViewModel.handle() {
    val isDebugBuild = userDataManager.isDebugBuild()
    if (!isDebugBuild) {
        userDataManager.saveFirstActivationTimestamp()
        channel.send(RateJumboViewModel.Event.Close)
    } else {
        channel.send(RateJumboViewModel.Event.Rate)
    }
}
