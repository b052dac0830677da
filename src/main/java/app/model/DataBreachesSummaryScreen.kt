/*
 * One screen state that pairs a loading flag with a summary model that may be null.
 */
package app.model

sealed class DataBreachesSummaryScreen {

    data class ScreenModel(
        val isLoading: Boolean,
        val model: DataBreachesSummaryModel?,
    ) : DataBreachesSummaryScreen()
}
