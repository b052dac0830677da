package app.resolve2

import app.recommendation2.RecommendationCallbacks
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Routes RecommendationCallbacks to Amazon2FAResolveTask. serviceType is never forwarded, and each
 * call returns once it has launched on task.scope.
 */
class AmazonResolveCallback(private val task: Amazon2FAResolveTask) : RecommendationCallbacks {

    override fun handleRecommendationResult(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        resultJson: JSONObject?,
        webView: WebViewWrapper?,
        success: Boolean,
    ) {
        task.scope.launch {
            task.processResolve(recommendation, resultJson, success)
        }
    }

    override fun reportRecommendationError(
        recommendationModel: RecommendationType,
        serviceType: ServiceType,
        description: String?,
    ) {
        // Only description, possibly null, reaches the task. recommendationModel is dropped.
        task.scope.launch {
            task.handleOperationError(description)
        }
    }
}
