/*
 * When invoked, passes the Twitter archive model captured at construction to the scan fragment
 * view model's archiveRecommendation.
 */
package app.scan.navigation

import com.dorlalin.core.entity.selnovel.TwitterArchiveRecommendationModel
import com.dorlalin.ui.scan.ScanFragment

internal class TwitterDialogConfirmAction(
    private val fragment: ScanFragment,
    private val model: TwitterArchiveRecommendationModel,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.archiveRecommendation(model)
    }
}
