package sollalio.review

import com.dorlalin.logic.viewstate.sollalio.SollaLioReviewScreenModel

/**
 * Holds the ssid, current screen index, review screens and loading flag as one immutable value.
 */
data class SollaLioReviewViewState(
    val ssid: String,
    val currentScreenIndex: Int,
    val screens: List<SollaLioReviewScreenModel>,
    val isLoading: Boolean
)
