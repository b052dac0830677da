/*
 * Loads the review screens for args.ssid and passes the partial state to reduceState.
 */
package sollalio

import sollalio.SollaLioReviewViewModel.Args

private suspend fun SollaLioReviewViewModel.retrieveItems(args: Args) {
    val partialViewState = getSollaLioReviewScreensUseCase(args.ssid)
    reduceState(partialViewState)
}
