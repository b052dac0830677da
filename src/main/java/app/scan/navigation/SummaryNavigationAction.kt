/*
 * When invoked, resolves the event's recommendation as a summary. The event must be a
 * ShowGoogleVoiceActivitiesDialog, or the cast throws ClassCastException.
 */
package app.scan.navigation

import com.dorlalin.ui.scan.ScanFragment
import scan.ScanViewModel.ScanEvent

internal class SummaryNavigationAction(
    private val fragment: ScanFragment,
    private val event: ScanEvent,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.resolveRecommendation(
            recommendation = (event as ScanEvent.ShowGoogleVoiceActivitiesDialog)
                .recommendation,
            archiveSummary = true,
            "summary",
            null,
        )
    }
}
