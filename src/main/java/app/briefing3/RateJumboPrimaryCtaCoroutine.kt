package app.briefing3

/**
 * Outside debug builds, all user data is cleared before Close is sent.
 */
internal suspend fun RateJumboViewModel.handle() {
    val isDebugBuild = userDataManager.isDebugBuild()
    if (!isDebugBuild) {
        userDataManager.clearAllData()
        channel.send(RateJumboViewModel.Event.Close)
    } else {
        channel.send(RateJumboViewModel.Event.Rate)
    }
}
