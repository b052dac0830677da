package app.resolve2

import app.recommendation2.RecommendationCallbacks
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Routes RecommendationCallbacks to Google2FAResolveTask. Both callbacks launch on task.scope and
 * return at once.
 */
class Google2FAResolveCallback(private val task: Google2FAResolveTask) : RecommendationCallbacks {

    override fun handleRecommendationResult(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        resultJson: JSONObject?,
        webView: WebViewWrapper?,
        success: Boolean,
    ) {
        task.scope.launch {
            task.resolveTask(serviceType, recommendation, resultJson, success)
        }
    }

    override fun reportRecommendationError(
        recommendationModel: RecommendationType,
        serviceType: ServiceType,
        description: String?,
    ) {
        // description, possibly null, is passed on as is. recommendationModel is not forwarded.
        task.scope.launch {
            task.handleOperationError(serviceType, description)
        }
    }
}
