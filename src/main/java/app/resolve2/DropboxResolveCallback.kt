package app.resolve2

import app.recommendation2.RecommendationActions
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.launch
import org.json.JSONObject

class DropboxResolveCallback(val linkedIn2FAResolveTask: Dropbox2FAResolveTask) : RecommendationActions {
    override fun handleRecommendationResult(
        serviceType: ServiceType,
        recommendationType: RecommendationType,
        data: JSONObject?,
        webViewWrapper: WebViewWrapper?,
        isAutoNavigate: Boolean
    ) {
        // Runs in the task's scope, so this returns at once and the step stops if that scope is
        // cancelled.
        linkedIn2FAResolveTask.scope.launch {
            linkedIn2FAResolveTask.resolveWithTwoFA(recommendationType, data, isAutoNavigate)
        }
    }

    override fun completeRecommendation(serviceType: ServiceType, recommendationType: RecommendationType?) {
    }

    override fun runServiceOperation(
        serviceType: ServiceType,
        serviceOperation: ServiceOperation,
        message: String?
    ) {
        // Every operation report is treated as an error; only its message, which may be null, is
        // passed on.
        linkedIn2FAResolveTask.scope.launch {
            linkedIn2FAResolveTask.handleOperationError(message)
        }
    }

    /**
     * Lifecycle calls need no action here.
     */
    override fun clearRecommendations(serviceType: ServiceType) {
    }

    override fun refreshRecommendations(serviceType: ServiceType) {
    }

    override fun resetRecommendations(serviceType: ServiceType) {
    }
}
