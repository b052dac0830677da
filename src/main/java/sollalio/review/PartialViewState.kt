/*
 * Partial updates to the review screen state: either a change to the loading flag or a newly
 * retrieved list of screens.
 */
package sollalio.review

import com.dorlalin.logic.viewstate.sollalio.SollaLioReviewScreenModel

sealed class PartialViewState {
    data class SetLoading(val isLoading: Boolean) : PartialViewState()

    data class RetrievedScreens(val screens: List<SollaLioReviewScreenModel>) : PartialViewState()
}
