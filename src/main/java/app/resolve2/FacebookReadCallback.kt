package app.resolve2

import app.recommendation2.RecommendationActions
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Feeds read-phase results and service operation requests into the task; the other events are
 * ignored.
 */
class FacebookReadCallback(
    private val task: Facebook2FARecoveryCodesTask,
) : RecommendationActions {
    override fun handleRecommendationResult(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        expiry: JSONObject?,
        activeWebView: WebViewWrapper?,
        resendActions: Boolean,
    ) {
        // Runs on the task's scope, so the caller does not wait, and a cancelled scope drops the
        // result. activeWebView and resendActions are unused.
        task.scope.launch {
            task.processLoginCheckResult(serviceType, recommendation, expiry)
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
        // Every service operation request is treated as a failure. Its type is not checked, and
        // error may be null.
        task.scope.launch {
            task.onResolveFailure(error)
        }
    }

    override fun clearRecommendations(serviceType: ServiceType) {
        // No-op
    }

    override fun refreshRecommendations(serviceType: ServiceType) {
        // No-op
    }

    override fun resetRecommendations(serviceType: ServiceType) {
        // No-op
    }
}
