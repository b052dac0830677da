package app.resolve2

import app.recommendation2.RecommendationActions
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Results go to performResolve and operation requests go to handleOperationError. The other events
 * are ignored.
 */
class TwitterReadCallback(
    private val task: Twitter2FAResolveTask,
) : RecommendationActions {

    override fun handleRecommendationResult(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        expiry: JSONObject?,
        activeWebView: WebViewWrapper?,
        resendActions: Boolean,
    ) {
        // Runs on the task's scope, so the caller does not wait. activeWebView and resendActions
        // are unused.
        task.scope.launch {
            task.performResolve(serviceType, recommendation, expiry)
        }
    }

    override fun completeRecommendation(serviceType: ServiceType, recommendation: RecommendationType?) {
        // No-op
    }

    override fun runServiceOperation(
        serviceType: ServiceType,
        serviceOperation: ServiceOperation,
        error: String?,
    ) {
        // The requested operation is passed on together with error, which may be null.
        task.scope.launch {
            task.handleOperationError(serviceOperation, error)
        }
    }
    override fun clearRecommendations(serviceType: ServiceType) {
        // No-op for tasks
    }

    override fun refreshRecommendations(serviceType: ServiceType) {
        // No-op for tasks
    }

    override fun resetRecommendations(serviceType: ServiceType) {
        // No-op for tasks
    }

}
