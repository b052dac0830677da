/*
 * Gathers the recommendation types that a read script reports and hands the list to a suspended
 * caller. completeRecommendation and replaceRecommendations add to one list. clearRecommendations
 * or refreshRecommendations then resumes the continuation with that list, and the other callbacks
 * do nothing. A Continuation can be resumed only once, so only the first clear or refresh delivers
 * a result.
 */
package app.recommendation3

import app.recommendation2.RecommendationActions
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

class RecommendationCollector(private val resultContinuation: Continuation<List<RecommendationType?>> ) : RecommendationActions{
    /**
     * The list may hold nulls, because completeRecommendation accepts a null type.
     */
    private val recommendations = ArrayList<RecommendationType?>()

    override fun handleRecommendationResult(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        operationData: JSONObject?,
        webView: WebViewWrapper?,
        shouldRescan: Boolean,
    ) {
    }

    override fun runServiceOperation(
        serviceType: ServiceType,
        serviceOperation: ServiceOperation,
        jumboAction: String?,
    ) {
    }

    override fun resetRecommendations(serviceType: ServiceType) {
    }

    override fun completeRecommendation(serviceType: ServiceType, type: RecommendationType?) {
        recommendations.add(type)
    }

    override fun replaceRecommendations(serviceType: ServiceType, newRecommendations: List<RecommendationType>) {
        // This appends to what is already collected, so earlier entries stay in the list.
        recommendations.addAll(newRecommendations)
    }

    override fun clearRecommendations(serviceType: ServiceType) {
        // A second resume throws IllegalStateException, which this empty catch discards.
        try {
            resultContinuation.resume(recommendations)
        } catch (e: Exception) {
        }
    }

    override fun refreshRecommendations(serviceType: ServiceType) {
        // This works like clearRecommendations: the same list goes back to the caller, and a
        // repeat resume is swallowed.
        try {
            resultContinuation.resume(recommendations)
        } catch (e: Exception) {
        }
    }


}
