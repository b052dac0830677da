/*
 * Picks the archive recommendation for the screen's service and asks the UI to open the archive
 * setup screen for it. Twitter and Facebook take the first matching entry from the scan cache,
 * while Instagram uses the passed recommendation if one is given. If no recommendation is found,
 * or the service is any other type, no event is sent.
 */
package scan

import scan.ScanViewModel.ScanEvent
import com.dorlalin.core.entity.selnovel.FacebookArchiveRecommendationModel
import com.dorlalin.core.entity.selnovel.InstagramArchiveRecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.TwitterArchiveRecommendationModel
import com.dorlalin.core.service.ServiceType

/**
 * The recommendationType argument is read only in the Instagram branch; the Twitter and Facebook
 * branches ignore it.
 */
suspend fun ScanViewModel.ctaButtonContinuation(recommendationType: RecommendationType?) {
    when (args.serviceType) {
        ServiceType.TWITTER -> {
            // firstOrNull takes the first cached value of this model type in the map's iteration
            // order, so when several match, only one is used.
            val type = serviceScanCache.recommendationCache.values
                .firstOrNull { it is TwitterArchiveRecommendationModel }
            if (type != null) {
                eventChannel.send(
                    ScanEvent.ShowArchiveSetupScreen(
                        recommendationType = type,
                        serviceName = args.serviceType,
                    ),
                )
            }
        }

        ServiceType.FACEBOOK -> {
            val type = serviceScanCache.recommendationCache.values
                .firstOrNull { it is FacebookArchiveRecommendationModel }
            if (type != null) {
                eventChannel.send(
                    ScanEvent.ShowArchiveSetupScreen(
                        recommendationType = type,
                        serviceName = args.serviceType,
                    ),
                )
            }
        }

        ServiceType.INSTAGRAM -> {
            // Prefer the given recommendation, otherwise look up the cached archive recommendation
            val type = recommendationType
                ?: serviceScanCache.recommendationCache.values
                    .firstOrNull { it is InstagramArchiveRecommendationModel }
            if (type != null) {
                eventChannel.send(
                    ScanEvent.ShowArchiveSetupScreen(
                        recommendationType = type,
                        serviceName = args.serviceType,
                    ),
                )
            }
        }

        else -> {
            // do nothing
        }
    }
}
