package scan

import scan.ScanViewModel.ScanEvent
import com.dorlalin.core.entity.selnovel.RecommendationType

suspend fun ScanViewModel.archivePostsContinuation(recommendationType: RecommendationType) {
    val type = recommendationType
    // A service with no audit is treated like archiving not being set up, so the user is sent to
    // setup.
    val auditor = serviceManager.getServiceAudit(serviceType = type.serviceType)

    // If archiving is not set up yet, show the setup screen; otherwise resolve the recommendation.
    if (auditor == null || !auditor.isArchivingSetup(type)) {
        eventChannel.send(
            ScanEvent.ShowArchiveSetupScreen(
                recommendationType = type,
                serviceName = args.serviceType,
            ),
        )
    } else {
        resolveRecommendation(
            recommendation = type,
            archiveSummary = true,
            source = "summary",
            metadata = null,
        )
    }
}
