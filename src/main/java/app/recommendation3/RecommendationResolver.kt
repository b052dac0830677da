package app.recommendation3

import app.deeplink.ActionType
import app.di3.ServiceManager
import app.zalneto.manager.ZalneToManager
import app.zalneto.manager.resolveScriptJob
import app.resolution.ResolveData
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.script.CancelToken
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

/**
 * Turns callback-driven script runs into suspend calls.
 */
class RecommendationResolver(
    val serviceManager: ServiceManager,
    private val zalneToManager: ZalneToManager
) {

    // 1) Find matching recommendation (Read step) – returns the first recommendation whose read operation matches requested.
    suspend fun findMatchingRecommendation(
        serviceType: ServiceType,
        requestedOperation: ServiceOperationData, // input model used to detect match by readOperation
        hint: String?,
        webView: WebViewWrapper?,
        accountType : AccountType?
    ): RecommendationType? {
        // Runs the read script for only the requested operation. A null entry in the result is
        // skipped by the match below.
        val recommendations = requestRecommendations(serviceType, listOf(requestedOperation), hint, webView, accountType)
        // Match against the operation selected by caller
        return recommendations.firstOrNull { it != null && it.readOperation == requestedOperation.serviceOperation }
    }
    // 2) Request recommendations (Read step) – returns all parsed RecommendationType items
    suspend fun requestRecommendations(
        serviceType: ServiceType,
        readOperations: List<ServiceOperationData?>?,
        hint: String?,
        webView: WebViewWrapper?,
        accountType: AccountType?,
    ): List<RecommendationType?> {
        // Stays suspended until the collector gets clear or refresh; suspendCoroutine is not
        // cancellable, so cancelling the caller does not end the wait.
        return suspendCoroutine { cont ->
            zalneToManager.runReadScript(
                serviceType,
                null,
                readOperations.orEmpty().filterNotNull(),
                RecommendationCollector(cont),
                hint ?: "app",
                accountType ?: AccountType.PERSONAL,
                webView
            )
        }
    }

    // 3) Resolve the requested recommendation and return its result
    suspend fun resolveMatching(
        serviceType: ServiceType,
        requestedOperation: RecommendationType,
        triggerType: ResolveTrigger,
        hint: String?,
        webView: WebViewWrapper?,
    ): ResolveData? {
        // A one-element list means the listener resumes after the first report.
        val recommendations = runResolveScript(serviceType,
            recommendations = listOf(requestedOperation),
            triggerType = triggerType,
            hint = hint,
            webView = webView)
        // Matches on readOperation, not identity; returns null if no result shares it.
        return recommendations.firstOrNull { requestedOperation.readOperation == it.recommendationType.readOperation }
    }
    suspend fun runResolveScript(
        serviceType: ServiceType,
        recommendations: List<RecommendationType>,
        triggerType: ResolveTrigger,
        hint: String?,
        webView: WebViewWrapper?,
        onResult: ((RecommendationType, Boolean, String?) -> Unit)? = null
    ): List<ResolveData> {
        // Resumes only after one result per entry in recommendations has been recorded.
        return suspendCoroutine { cont ->
            val callback = RecommendationResolveListener(
                onResult = onResult,
                resolver = this,
                expectedRecommendations = recommendations,
                continuation = cont
            )

            // Each run gets its own RESOLVE token scoped to this service.
            val resolveToken = CancelToken(ActionType.RESOLVE, serviceType = serviceType)
            // Launched in the application scope, so the script keeps running even if the awaiting
            // caller's scope is cancelled.
            zalneToManager.applicationCoroutineScope.launch {
                // One resolve run per recommendation, all under the same token.
                for (recommendation in recommendations) resolveScriptJob(
                    webView,
                    scriptManager = zalneToManager,
                    serviceType,
                    serviceApp = null,
                    recommendation,
                    callback,
                    triggerType,
                    resolveToken,
                    hint ?: "summary"
                )
            }
        }
    }
}
