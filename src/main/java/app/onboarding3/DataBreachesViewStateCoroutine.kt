/*
 * Builds the breaches timeline state and publishes it in one step.
 */
package app.onboarding3

internal suspend fun BreachesTimelineViewModel.loadViewState() {
    val model = buildState()
    publishState(model = model)
}
