/*
 * Collects one ResolveData for each expected recommendation as a resolve script reports success or
 * failure. It resumes the waiting caller once the number of results equals the number expected.
 * The success and error callbacks each invoke the optional onResult first, then call recordResult,
 * which appends the entry and checks the count. Completion is decided by count alone, so two
 * reports for the same recommendation count twice and can end the wait early.
 */
package app.recommendation3

import app.recommendation2.RecommendationCallbacks
import app.resolution.ResolveData
import app.resolution.ResolveProgress
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.TaskStatus
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

class RecommendationResolveListener(
    private val onResult: ((RecommendationType, Boolean, String?) -> Unit)?,
    private val resolver: RecommendationResolver,
    private val expectedRecommendations: List<RecommendationType>,
    private val continuation: Continuation<List<ResolveData>>  ) : RecommendationCallbacks {
    /**
     * This is the same list that is handed to the continuation when the count is reached.
     */
    private val results = ArrayList<ResolveData>()

    init {
        if (expectedRecommendations.isEmpty()) {
            // With nothing expected, no callback would ever finish the wait, so the caller gets an
            // empty list right away.
            continuation.resume(results)
        }
    }

    override fun handleRecommendationResult(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        operationData: JSONObject?,
        webView: WebViewWrapper?,
        shouldRescan: Boolean
    ) {
    }

    override fun markRecommendationDone(
        serviceType: ServiceType,
        recommendationModel: RecommendationType
    ) {
        // The flag true and a null message mark success for the optional observer.
        onResult?.invoke(recommendationModel, true, null)
        // The resolved count comes from the resolver's serviceManager, and the rescan flag is
        // stored as isResolved.
        recordResult(
            serviceType = serviceType,
            recommendationType = recommendationModel,
            errorMessage = null,
            actionCount = resolver.serviceManager.getRecommendationCount(serviceType, recommendationModel),
            shouldRescan = true,
            status = TaskStatus.COMPLETED
        )
    }

    fun recordResult(
        serviceType: ServiceType,
        recommendationType: RecommendationType,
        errorMessage: String?,
        actionCount: Int,
        shouldRescan: Boolean,
        status: TaskStatus
    ) {
        // The last positional argument of ResolveData is left null. For example, with three
        // expected recommendations, two successes and one error bring the size to 3, and the
        // caller is resumed.
        results.add(
            ResolveData(
                serviceType = serviceType,
                recommendationType = recommendationType,
                resolveProgress = ResolveProgress(false),
                status = status,
                failureMessage = errorMessage,
                resolvedCount = actionCount,
                isResolved = shouldRescan,
                null
            )
        )
        // Once every requested recommendation has reported (success or error),
        // hand the collected results back to whoever awaited them.
        if (results.size == expectedRecommendations.size) {
            // Later reports push the size past the expected count, so equality fails and no second
            // resume comes from here.
            continuation.resume(results)
        }
    }

    override fun reportRecommendationError(
        recommendationModel: RecommendationType,
        serviceType: ServiceType,
        errorMessage: String?
    ) {
        // The observer gets the flag false and the script's error message, which may be null.
        onResult?.invoke(recommendationModel, false, errorMessage)
        // A failure is recorded with a count of 0, isResolved false and status FAILED.
        recordResult(
            serviceType = serviceType,
            recommendationType = recommendationModel,
            errorMessage = errorMessage,
            actionCount = 0,
            shouldRescan = false,
            status = TaskStatus.FAILED
        )
    }
}
