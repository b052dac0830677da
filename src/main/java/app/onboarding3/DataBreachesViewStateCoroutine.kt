package app.onboarding3

internal suspend fun BreachesTimelineViewModel.loadViewState() {
    val owner = this

    // State is published only after buildState returns, so if it throws, the previous state stays.
    val model = owner.buildState()
    owner.publishState(model = model)
}
