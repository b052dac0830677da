/*
 * One screen state that pairs a loading flag with a timeline model that may be null.
 */
package app.model

sealed class DataBreachesTimelineScreen {

    data class ScreenModel(
        val isLoading: Boolean,
        val model: DataBreachesTimelineModel?,
    ) : DataBreachesTimelineScreen()
}
