/*
 * Routes a recommendation to its setup screen: Twitter, Instagram or Facebook archive
 * recommendations open the archive setup screen, Messenger ones open the Messenger setup screen,
 * and any other type sends nothing.
 */
package scan

import com.dorlalin.core.entity.selnovel.FacebookArchiveRecommendationModel
import com.dorlalin.core.entity.selnovel.InstagramArchiveRecommendationModel
import com.dorlalin.core.entity.selnovel.MessengerRecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.TwitterArchiveRecommendationModel
import scan.ScanViewModel.ScanEvent

suspend fun ScanViewModel.toggleSubtitleCoroutine(recommendation: RecommendationType) {
    val isArchive =
        recommendation is TwitterArchiveRecommendationModel ||
                recommendation is InstagramArchiveRecommendationModel ||
                recommendation is FacebookArchiveRecommendationModel
    if (isArchive) {
        // Sends the result of findCachedRecommendation for this recommendation rather than the
        // argument itself, together with the current service type.
        eventChannel.send(
            ScanEvent.ShowArchiveSetupScreen(
                findCachedRecommendation(recommendation),
                args.serviceType
            )
        )
    } else if (recommendation is MessengerRecommendationModel) {
        eventChannel.send(
            ScanEvent.OpenMessengerSetupScreen(
                findCachedRecommendation(recommendation)
            )
        )
    }
}
