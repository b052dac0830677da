/*
 * Starts in the loading state with no timeline model until these defaults are overridden.
 */
package app.model

data class DataBreachesTimelineViewState(
    val isLoading: Boolean = true,
    val model: DataBreachesTimelineModel? = null,
)
