/*
 * Declares the operations that act on a service's recommendations, each keyed by ServiceType.
 * Implementers must provide the handling, clearing, completion, refresh, reset and service
 * operation methods. dismissRecommendation and replaceRecommendations default to doing nothing, so
 * implementers may leave them out.
 */
package app.recommendation2

import app.webview.WebViewWrapper
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType
import org.json.JSONObject

interface RecommendationActions {
  fun handleRecommendationResult(
    serviceType: ServiceType,
    recommendationType: RecommendationType,
    json: JSONObject?,
    webViewWrapper: WebViewWrapper?,
    isContinuing: Boolean
  )
  fun clearRecommendations(serviceType: ServiceType): Unit
  /**
   * A null recommendationType is allowed, so a completion can be reported without naming one
   * recommendation.
   */
  fun completeRecommendation(serviceType: ServiceType, recommendationType: RecommendationType?)
  fun refreshRecommendations(serviceType: ServiceType)
  fun resetRecommendations(serviceType: ServiceType)
  fun runServiceOperation(serviceType: ServiceType, serviceOperation: ServiceOperation, serviceOperationArgument: String?)
  fun dismissRecommendation(serviceType: ServiceType, recommendation: RecommendationType) = Unit
  fun replaceRecommendations(serviceType: ServiceType, newRecommendations: List<RecommendationType>) = Unit
}
