package app.resolve2

import app.recommendation2.RecommendationCallbacks
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.launch
import org.json.JSONObject

class LinkedInResolveCallback(val linkedIn2FAResolveTask: Dropbox2FAResolveTask) : RecommendationCallbacks {
    override fun handleRecommendationResult(
        serviceType: ServiceType,
        recommendationType: RecommendationType,
        data: JSONObject?,
        webViewWrapper: WebViewWrapper?,
        isAutoNavigate: Boolean
    ) {
        // Launched in the task's scope so the caller is not blocked; serviceType and
        // webViewWrapper are not passed on.
        linkedIn2FAResolveTask.scope.launch {
            linkedIn2FAResolveTask.resolveWithTwoFA(
                recommendationType,
                data,
                isAutoNavigate
            )
        }
    }

    override fun reportRecommendationError(
        recommendationType: RecommendationType,
        serviceType: ServiceType,
        message: String?
    ) {
        // Runs as its own coroutine; only the message reaches the handler, the types are dropped.
        linkedIn2FAResolveTask.scope.launch {
            DropboxResolveErrorHandler(linkedIn2FAResolveTask, message).invoke(this)
        }
    }
}
