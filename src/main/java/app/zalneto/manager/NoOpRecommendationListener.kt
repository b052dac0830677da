/*
 * Supplies a RecommendationActions whose callbacks have no effect, so a script can be run without
 * its results reaching recommendation handling.
 */
package app.zalneto.manager

import app.recommendation2.RecommendationActions
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType
import org.json.JSONObject

/**
 * Each override returns Unit, so results, completions, service operations and clear, refresh or
 * reset requests are discarded for every service type; RunAlertReadScriptJob passes one of these
 * to startDefaultRead.
 */
internal class NoOpRecommendationListener(
    actions: RecommendationActions
) : RecommendationActions {
    override fun handleRecommendationResult(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        jsonObject: JSONObject?,
        webViewWrapper: WebViewWrapper?,
        success: Boolean
    ) = Unit

    override fun completeRecommendation(
        serviceType: ServiceType,
        recommendationType: RecommendationType?
    ) = Unit

    override fun runServiceOperation(
        serviceType: ServiceType,
        serviceOperation: ServiceOperation,
        message: String?
    ) = Unit

    override fun clearRecommendations(serviceType: ServiceType) = Unit

    override fun refreshRecommendations(serviceType: ServiceType) = Unit

    override fun resetRecommendations(serviceType: ServiceType) = Unit
}
