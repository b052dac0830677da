package app.resolve2

import app.recommendation2.RecommendationActions
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Routes RecommendationActions to Amazon2FAResolveTask. serviceType is never passed to the task,
 * and the other actions do nothing.
 */
class AmazonReadCallback(private val task: Amazon2FAResolveTask) : RecommendationActions {

    override fun handleRecommendationResult(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        resultJson: JSONObject?,
        webView: WebViewWrapper?,
        success: Boolean,
    ) {
        // launch returns at once. Cancelling task.scope stops the work.
        task.scope.launch {
            task.processResolve(recommendation, resultJson, success)
        }
    }

    override fun runServiceOperation(
        serviceType: ServiceType,
        serviceOperation: ServiceOperation,
        headline: String?,
    ) {
        // Every service operation is treated as an error. serviceOperation is never read, and
        // headline may be null.
        task.scope.launch {
            task.handleOperationError(headline)
        }
    }

    override fun refreshRecommendations(serviceType: ServiceType) {}

    override fun clearRecommendations(serviceType: ServiceType) {}

    override fun completeRecommendation(
        serviceType: ServiceType,
        recommendationType: RecommendationType?,
    ) {}

    override fun resetRecommendations(serviceType: ServiceType) {}
}
