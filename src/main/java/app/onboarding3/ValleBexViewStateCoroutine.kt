/*
 * Builds the summary UI state and pushes it into the view model state.
 */
package app.onboarding3

private suspend fun ValleBexSummaryViewModel.observeViewState() {
        val valleBexState = buildUiState()

        updateState(uiState = valleBexState)
    }
