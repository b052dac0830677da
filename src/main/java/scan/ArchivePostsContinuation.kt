/*
 * Routes an archive recommendation to the archive setup screen or straight to resolution,
 * depending on whether the service's auditor reports archiving as set up.
 */
package scan

import scan.ScanViewModel.ScanEvent
import com.dorlalin.core.entity.selnovel.RecommendationType

suspend fun ScanViewModel.archivePostsContinuation(recommendationType: RecommendationType) {
    // A null auditor, meaning no audit service for this service type, is handled the same as
    // archiving not being set up.
    val auditor = serviceManager.getServiceAudit(serviceType = recommendationType.serviceType)

    // If archiving is not set up yet, show the setup screen; otherwise resolve the recommendation.
    if (auditor == null || !auditor.isArchivingSetup(recommendationType)) {
        eventChannel.send(
            ScanEvent.ShowArchiveSetupScreen(
                recommendationType = recommendationType,
                serviceName = args.serviceType,
            ),
        )
    } else {
        resolveRecommendation(
            recommendation = recommendationType,
            archiveSummary = true,
            source = "summary",
            metadata = null,
        )
    }
}
