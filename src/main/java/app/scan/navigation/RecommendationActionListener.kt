/*
 * Forwards confirm and ignore taps on a checkup recommendation to the scan view model. Confirm
 * calls startResolve directly, and ignore runs ignoreRecommendation in a coroutine on the view
 * model's scope.
 */
package app.scan.navigation

import androidx.lifecycle.viewModelScope
import app.selnovel.items.RecommendationCheckupAdapter
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.ui.scan.ScanFragment
import kotlinx.coroutines.launch

internal class RecommendationActionListener(
    private val fragment: ScanFragment,
) : RecommendationCheckupAdapter.RecommendationActionListener {
    /**
     * fromView is not used, so every confirm goes through startResolve whichever view it came
     * from.
     */
    override fun onConfirm(
        recommendation: RecommendationType,
        fromView: ConnectedServiceFromView,
    ) {
        fragment.viewModel.startResolve(recommendation)
    }

    override fun onIgnore(recommendation: RecommendationType) {
        val vm = fragment.viewModel
        vm.viewModelScope.launch {
            vm.ignoreRecommendation(recommendation)
        }
    }
}
