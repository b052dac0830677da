package app.resolve2

import app.recommendation2.RecommendationCallbacks
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Resolve-phase counterpart of FacebookReadCallback. Results go through the same
 * processLoginCheckResult path.
 */
class FacebookResolveCallback(
    private val task: Facebook2FARecoveryCodesTask,
) : RecommendationCallbacks {
    override fun handleRecommendationResult(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        expiry: JSONObject?,
        activeWebView: WebViewWrapper?,
        resendActions: Boolean,
    ) {
        task.scope.launch {
            task.processLoginCheckResult(serviceType, recommendation, expiry)
        }
    }

    override fun reportRecommendationError(
        recommendationModel: RecommendationType,
        serviceType: ServiceType,
        error: String?,
    ) {
        // Handled in the task's scope, so the caller does not wait. error may be null.
        task.scope.launch {
            task.onResolveFailure(error)
        }
    }

}
