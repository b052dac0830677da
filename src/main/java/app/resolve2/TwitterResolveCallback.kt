package app.resolve2

import app.recommendation2.RecommendationCallbacks
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.launch
import org.json.JSONObject

class TwitterResolveCallback(
    private val task: Twitter2FAResolveTask,
) : RecommendationCallbacks {
    override fun handleRecommendationResult(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        expiry: JSONObject?,
        activeWebView: WebViewWrapper?,
        resendActions: Boolean,
    ) {
        task.scope.launch {
            task.performResolve(serviceType, recommendation, expiry)
        }
    }


    override fun reportRecommendationError(
        recommendationModel: RecommendationType,
        serviceType: ServiceType,
        error: String?,
    ) {
        task.scope.launch {
            // An error report carries no operation, so the recommendation's resolveOperation is
            // used instead. handleOperationError then receives the same inputs as from
            // TwitterReadCallback.runServiceOperation.
            val operation = recommendationModel.resolveOperation
            task.handleOperationError(operation, error)
        }
    }

}
