/*
 * Maps the chosen service to a first operation and runs it through the recommendation repository.
 * If that returns a recommendation, it resolves it with the user trigger and the preferences
 * wrapped in ResolveSettings. Services other than the three listed produce no operation, and the
 * function returns without doing anything.
 */
package app.archive3

import app.login.twitter.TwitterOperation
import app.period.ArchivePreferences
import app.resolution.ResolveSettings
import com.dorlalin.core.entity.javascript.service.FacebookOperation
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import instagram.InstagramOperation
import kotlin.coroutines.cancellation.CancellationException

suspend fun runArchivingTask(
    archivePreferences: ArchivePreferences,
    viewModel: ArchiveReviewSettingsViewModel,
    analyticSource: String
) {
    val operation = when (archivePreferences.serviceType) {
        ServiceType.TWITTER -> ServiceOperationData(
            TwitterOperation.TWITTER_GET_TWEETS,
        )
        ServiceType.INSTAGRAM -> ServiceOperationData(
            InstagramOperation.COUNT_POSTS,
        )
        // For Facebook, the app decides the operation: Messenger reads conversations, and any
        // other app checks for posts to delete.
        ServiceType.FACEBOOK -> if (archivePreferences.serviceApp == ServiceApp.FACEBOOK_MESSENGER) {
            ServiceOperationData(
                FacebookOperation.READ_CONVERSATIONS,
            )
        } else {
            ServiceOperationData(
                FacebookOperation.READ_HAS_POST_TO_DELETE,
            )
        }
        else -> null
    }
    operation?.let { operation ->
        try {
            // Unlike the Messenger-only task, the preferences are passed to resolveRecommendation
            // through ResolveSettings. Exceptions other than cancellation are swallowed.
            viewModel.recommendationRepository.run {
                // A null result from performOperation skips resolving entirely.
                performOperation(
                    archivePreferences.serviceType,
                    operation,
                    analyticSource,
                )?.let { recommendation ->
                    resolveRecommendation(
                        recommendation,
                        ResolveTrigger.USER,
                        analyticSource,
                        null,
                        cache = ResolveSettings(
                            archivePreferences = archivePreferences
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Rethrowing cancellation keeps coroutine cancellation working; without it, a
            // cancelled caller would carry on as if the task had finished.
            if (e is CancellationException) throw e
            // Failures are ignored.
        }
    }
}
