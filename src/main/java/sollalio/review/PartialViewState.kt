package sollalio.review

import com.dorlalin.logic.viewstate.sollalio.SollaLioReviewScreenModel

/**
 * Sealed, so a when over it must cover both partial updates.
 */
internal sealed class PartialViewState {
    data class SetLoadingPVS(val isLoading: Boolean) : PartialViewState()

    data class RetrievedScreensPVS(val screens: List<SollaLioReviewScreenModel>) : PartialViewState()
}
