/*
 * Forwards recommendation script callbacks to a LinkedIn2FAResolveTask by launching a coroutine in
 * the task's scope for each result or error and calling the task's suspend handlers.
 */
package app.resolve2

import app.recommendation2.RecommendationCallbacks
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.launch
import org.json.JSONObject

class LinkedIn2FAResolveClient(val task: LinkedIn2FAResolveTask) : RecommendationCallbacks {

    /**
     * The listener web view is ignored; the service type, recommendation, JSON result and success
     * flag pass through unchanged.
     */
    override fun handleRecommendationResult(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        resultJson: JSONObject?,
        listener: WebViewWrapper?,
        success: Boolean
    ) {
        task.scope.launch {
            task.handleLoginResolve(serviceType, recommendation, resultJson, success)
        }
    }

    /**
     * The recommendation is dropped, and only the service type and message reach the task.
     */
    override fun reportRecommendationError(recommendationModel: RecommendationType, serviceType: ServiceType, errorMessage: String?) {
        task.scope.launch {
            task.handleOperationError(serviceType, errorMessage)
        }
    }
}
