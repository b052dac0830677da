/*
 * When invoked, passes the Instagram archive model captured at construction to the scan fragment
 * view model's archiveRecommendation.
 */
package app.scan.navigation

import com.dorlalin.core.entity.selnovel.InstagramArchiveRecommendationModel
import com.dorlalin.ui.scan.ScanFragment

internal class InstagramDialogConfirmAction(
    private val fragment: ScanFragment,
    private val model: InstagramArchiveRecommendationModel,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.archiveRecommendation(model)
    }
}
