package app.resolve2

import app.recommendation2.RecommendationCallbacks
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.launch
import org.json.JSONObject

class ResolveClientCallback(private val task: Facebook2FAResolveTask) : RecommendationCallbacks {
    override fun handleRecommendationResult(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        params: JSONObject?,
        webView: WebViewWrapper?,
        allowUnavailable: Boolean
    ) {
        // This is launched on the task's scope, so the result is handled after this call has
        // returned.
        task.scope.launch {
            task.handleResolveOperation(serviceType, recommendation, params, allowUnavailable)
        }
    }

    override fun reportRecommendationError(
        recommendationModel: RecommendationType,
        serviceType: ServiceType,
        errorId: String?
    ) { task.scope.launch {
        // The error id is passed where the task takes a target id. The recommendation model is not
        // used.
        task.handleOperationError(serviceType, errorId)
    }

    }

}
