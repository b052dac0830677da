package app.resolve2

import app.recommendation2.RecommendationActions
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.launch
import org.json.JSONObject

class ReadClientCallback(private val task: Facebook2FAResolveTask) : RecommendationActions {
    override fun handleRecommendationResult(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        params: JSONObject?,
        webView: WebViewWrapper?,
        allowUnavailable: Boolean
    ) {
        // The work is launched on the task's own scope, so this call returns before the resolve
        // operation finishes.
        task.scope.launch {
            task.handleResolveOperation(serviceType, recommendation, params, allowUnavailable)
        }
    }

    override fun completeRecommendation(serviceType: ServiceType, recommendationType: RecommendationType?) {
        return
    }

    override fun clearRecommendations(serviceType: ServiceType) {
        return
    }

    override fun refreshRecommendations(serviceType: ServiceType) {
    return }

    override fun resetRecommendations(serviceType: ServiceType) {
        return
    }

    /**
     * Any requested operation goes to the task's error handling with the target id. The operation
     * itself is never run here.
     */
    override fun runServiceOperation(serviceType: ServiceType, serviceOperation: ServiceOperation, targetId: String?) {
        task.scope.launch {
            task.handleOperationError(serviceType, targetId)
        }
    }
}
