/*
 * Starts in the loading state with no summary model until these defaults are overridden.
 */
package app.model

data class DataBreachesSummaryViewState(
    val isLoading: Boolean = true,
    val model: DataBreachesSummaryModel? = null,
)
