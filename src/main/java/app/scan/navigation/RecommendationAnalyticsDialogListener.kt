/*
 * Handles the two buttons of a dialog about one recommendation. Confirming resets user data and
 * then resolves the recommendation with the analytic source. For the YouTube watch-history story
 * it resets everything; otherwise it resets only this recommendation. Declining refreshes the view
 * state, and both buttons dismiss the dialog.
 */
package app.scan.navigation

import com.dorlalin.core.entity.selnovel.RecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.scan.ScanFragment

class RecommendationAnalyticsDialogListener(
    val scanFragment: ScanFragment,
    val recommendation: RecommendationType,
    val analyticSource: String
) : JumboDialogFragment.Listener {

    override fun onPositiveClick(dialog: JumboDialogFragment) {
        val viewModel = scanFragment.viewModel
        val recommendationType = recommendation
        val isYoutube = (recommendationType as? RecommendationModel)?.storyIdentifier == "google_youtube_watch_history"
        if (isYoutube) {
            viewModel.serviceManager.userDataManager.resetAll()
        } else {
            viewModel.serviceManager.userDataManager.resetRecommendation(recommendationType)
        }
        // Runs after the reset, passing true, the source and null for the last argument.
        viewModel.resolveRecommendation(recommendationType, true, analyticSource, null)
        dialog.dismiss()
    }

    override fun onNegativeClick(dialog: JumboDialogFragment) {
        scanFragment.viewModel.refreshViewState()
        dialog.dismiss()
    }
}
