/*
 * Implements recommendation callbacks that ignore every result and error, for callers that must
 * pass a callback but need no reaction.
 */
package scan

import app.recommendation2.RecommendationCallbacks
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType
import org.json.JSONObject

class NoOpScanCallback : RecommendationCallbacks {
    override fun handleRecommendationResult(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        data: JSONObject?,
        webView: WebViewWrapper?,
        isStale: Boolean,
    ) {
        // no-op
    }

    /**
     * Errors are dropped too, so a failed recommendation leaves no trace through this callback.
     */
    override fun reportRecommendationError(
        recommendationModel: RecommendationType,
        serviceType: ServiceType,
        error: String?,
    ) {
        // no-op
    }
}
