/*
 * One screen state that pairs a loading flag with a ValleBex summary model that may be null.
 */
package app.model

sealed class ValleBexSummaryScreen {

    data class ScreenModel(
        val isLoading: Boolean,
        val model: ValleBexSummaryModel?,
    ) : ValleBexSummaryScreen()
}
