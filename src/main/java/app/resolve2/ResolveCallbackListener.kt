/*
 * Routes recommendation callbacks into a LinkedIn2FAResolveTask by launching each forwarded call
 * as a coroutine on the task's scope. Recommendation results go to handleLoginResolve, service
 * operation requests go to handleOperationError, and the remaining callbacks do nothing.
 */
package app.resolve2

import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.recommendation2.RecommendationActions
import app.webview.WebViewWrapper

class ResolveCallbackListener(val task: LinkedIn2FAResolveTask) : RecommendationActions {
    override fun handleRecommendationResult(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        result: JSONObject?,
        webView: WebViewWrapper?,
        isDebugRun: Boolean
    ) {
        // The callback returns at once and the task handles the result later in this coroutine,
        // which runs only while task.scope is active; webView is not passed on.
        task.scope.launch {
            task.handleLoginResolve(serviceType, recommendation, result, isDebugRun)
        }
    }

    override fun completeRecommendation(
        serviceType: ServiceType,
        recommendationType: RecommendationType?
    ) {
        // No-Op
    }

    /**
     * Every request, whatever serviceOperation holds, reaches handleOperationError with only the
     * service type and uuid.
     */
    override fun runServiceOperation(
        serviceType: ServiceType,
        serviceOperation: ServiceOperation,
        uuid: String?
    ) {
        task.scope.launch {
            task.handleOperationError(serviceType, uuid)
        }
    }

    override fun clearRecommendations(serviceType: ServiceType) {
        // No-Op
    }

    override fun refreshRecommendations(serviceType: ServiceType) {
        // No-Op
    }

    override fun resetRecommendations(serviceType: ServiceType) {
        // No-Op
    }
}
