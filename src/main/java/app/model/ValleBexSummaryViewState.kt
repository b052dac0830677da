/*
 * Starts showing loading with no model, and its flag is named showLoadingScreen rather than
 * isLoading.
 */
package app.model

data class ValleBexSummaryViewState(
    val showLoadingScreen: Boolean = true,
    val model: ValleBexSummaryModel? = null,
)
