package scripts

import app.event.EventsObservable
import app.events2.ResolveEvent
import app.login.twitter.TwitterOperation
import app.recommendation2.RecommendationCallbacks
import app.service.data.ServiceOperationRequestProvider
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.javascript.ServiceOperationRequest
import com.dorlalin.core.entity.javascript.service.FacebookOperation
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.service.ServiceType
import instagram.InstagramOperation
import org.json.JSONObject
import java.util.UUID

/**
 * Drives the resolve flow. Only dismissal (and a resolve's success, taken as one), data-saved and
 * saved results act; the other callbacks are ignored.
 */
class ResolveRecommendationListener(
    val script: ServiceReadScript,
    val resolveTrigger: ResolveTrigger,
    val requestId: String?,
    val listener: RecommendationCallbacks
) : ServiceOperationRequestProvider.ServiceEventListener {
    override fun onRecommendationDismissed(
        serviceType: ServiceType,
        recommendation: RecommendationType
    ) {
        // Only these four delete operations look at the isResolveRecommendation flag. Every other
        // recommendation always gets the full tracking.
        if (recommendation.resolveOperation == TwitterOperation.TWITTER_DELETE_TWEET
            || recommendation.resolveOperation == InstagramOperation.DELETE_POST
            || recommendation.resolveOperation == FacebookOperation.DELETE_POST
            || recommendation.resolveOperation == FacebookOperation.DELETE_CONVERSATIONS
        ) {
            // recommendations flagged with "isResolveRecommendation" skip the resolution tracking below
            val isResolveRecommendation =
                recommendation.data?.optBoolean("isResolveRecommendation", false) ?: false
            if (isResolveRecommendation) {
                // continue going to mark recommendation done, but don't handle account analytics.
                listener.markRecommendationDone(serviceType, recommendation)
                // This early return skips the deleted count, the resolution analytics and the
                // ResolveEvent.
                return@onRecommendationDismissed
            }
        }

        // Recorded before the counts below are read.
        script.serviceManager4.recordDeletedDataCount(
            serviceType,
            recommendation
        )
        script.analyticsManager.trackResolution(
            serviceType,
            recommendation,
            resolveTrigger,
            script.serviceManager4.getRecommendationCount(
                serviceType,
                recommendation
            ),
            requestId
        )
        // The count is read again after the analytics call rather than reusing that value.
        val dataCount = script.serviceManager4.getRecommendationCount(serviceType, recommendation)
        // A manager count of 0 falls back to the recommendation's own count. For example, 0 and
        // dataCount 12 reports 12.
        val count = if (dataCount == 0) recommendation.dataCount else dataCount
        EventsObservable.post(
            ResolveEvent(
                UUID.randomUUID().toString(),
                serviceType,
                recommendation,
                count,
                true,
                null
            )
        )
        listener.markRecommendationDone(serviceType, recommendation)
    }

    override fun onOperationFailed(
        serviceType: ServiceType,
        serviceOperation: ServiceOperation,
        message: String?
    ) {
    }

    override fun onRecommendationDataSaved(
        recommendation: RecommendationType,
        serviceType: ServiceType,
        script: String?
    ) {
        // Posts a ResolveEvent with count 0, false where dismissal passes true, and the script
        // string, then reports it as an error.
        EventsObservable.post(
            ResolveEvent(
                UUID.randomUUID().toString(),
                serviceType,
                recommendation,
                0,
                false,
                script
            )
        )
        listener.reportRecommendationError(recommendation, serviceType, script)
    }

    // The Facebook, LinkedIn and Dropbox resolves report their success here: done as a dismissal.
    override fun onRecommendationResolved(
        serviceType: ServiceType,
        type: RecommendationType
    ) = onRecommendationDismissed(serviceType, type)

    override fun onServiceDisconnected(serviceType: ServiceType) {
    }

    override fun onReadOperationsCompleted(
        serviceType: ServiceType,
        newRecommendations: List<RecommendationType>,
        emails: List<String>
    ) {
    }

    override fun onServiceResolved(serviceType: ServiceType) {
    }

    override fun onServiceSettingsOpened(serviceType: ServiceType) {
    }

    override fun onRecommendationFailed(
        type: RecommendationType,
        serviceType: ServiceType,
        message: String?
    ) {
    }

    override fun onServiceArchived(serviceType: ServiceType) {
    }

    override fun onArchiveStateChanged(
        serviceType: ServiceType,
        isArchived: Boolean?,
        wasArchived: Boolean?
    ) {
    }

    override fun onOperationRequested(
        serviceType: ServiceType,
        serviceOperationRequest: ServiceOperationRequest
    ) {
    }

    override fun onRecommendationSaved(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        data: JSONObject?,
        webView: WebViewWrapper?,
        fromCache: Boolean
    ) {
        // Results are forwarded unchanged to the callbacks.
        listener.handleRecommendationResult(
            serviceType,
            recommendation,
            data,
            webView,
            fromCache
        )
    }
}
