package app.resolve2

import app.recommendation2.RecommendationActions
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Routes RecommendationActions to Google2FAResolveTask. The refresh, clear, complete and reset
 * actions do nothing here.
 */
class Google2FAReadCallback(private val task: Google2FAResolveTask) : RecommendationActions {

    override fun handleRecommendationResult(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        resultJson: JSONObject?,
        webView: WebViewWrapper?,
        success: Boolean,
    ) {
        // launch returns at once, so the caller never waits. The work stops if task.scope is
        // cancelled.
        task.scope.launch {
            task.resolveTask(serviceType, recommendation, resultJson, success)
        }
    }

    /**
     * Every service operation is treated as an error. serviceOperation is never read, and headline
     * may be null.
     */
    override fun runServiceOperation(
        serviceType: ServiceType,
        serviceOperation: ServiceOperation,
        headline: String?,
    ) {
        task.scope.launch {
            task.handleOperationError(serviceType, headline)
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
