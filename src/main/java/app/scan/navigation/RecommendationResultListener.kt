package app.scan.navigation

import android.os.Bundle
import androidx.appcompat.widget.j1_2
import androidx.fragment.app.d0_2
import com.dorlalin.ui.scan.ScanFragment

internal class RecommendationResultListener(
    private val fragment: ScanFragment,
) : d0_2,
    j1_2.a_2 {
    /**
     * Does nothing when the fragment has no pending recommendation. Otherwise the result bundle
     * goes to the view model.
     */
    override fun c(bundle: Bundle, key: String) {
        fragment.pendingRecommendation?.let { recommendation ->
            fragment.viewModel.handleDialogResult(recommendation, bundle)
        }
    }
}
