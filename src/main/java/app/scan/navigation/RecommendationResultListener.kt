/*
 * Passes a fragment result bundle to the view model's handleDialogResult, together with the
 * fragment's pendingRecommendation.
 */
package app.scan.navigation

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.dorlalin.ui.scan.ScanFragment

internal class RecommendationResultListener(
    private val fragment: ScanFragment,
) : FragmentResultListener {
    /**
     * The result key is ignored, and when pendingRecommendation is null the result is dropped.
     */
    override fun onFragmentResult(key: String, bundle: Bundle) {
        fragment.pendingRecommendation?.let { recommendation ->
            fragment.viewModel.handleDialogResult(recommendation, bundle)
        }
    }
}
