/*
 * Lets a recommendation's work report back its result or its error for a given service.
 * markRecommendationDone has an empty default, so implementers override it only when they need it.
 */
package app.recommendation2

import app.webview.WebViewWrapper
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType
import org.json.JSONObject

interface RecommendationCallbacks {
  fun handleRecommendationResult(
    serviceType: ServiceType,
    recommendationType: RecommendationType,
    json: JSONObject?,
    webView: WebViewWrapper?,
    stillWorking: Boolean
  )
  fun reportRecommendationError(
    errorRecommendation: RecommendationType,
    serviceType: ServiceType,
    message: String?
  )

  fun markRecommendationDone(serviceType: ServiceType, recommendationModel: RecommendationType) {}
}
