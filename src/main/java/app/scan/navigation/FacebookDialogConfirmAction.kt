/*
 * When invoked, passes the Facebook archive model captured at construction to the scan fragment
 * view model's archiveRecommendation.
 */
package app.scan.navigation

import com.dorlalin.core.entity.selnovel.FacebookArchiveRecommendationModel
import com.dorlalin.ui.scan.ScanFragment

internal class FacebookDialogConfirmAction(
    private val fragment: ScanFragment,
    private val model: FacebookArchiveRecommendationModel,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.archiveRecommendation(model)
    }
}
