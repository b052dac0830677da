/*
 * Runs a default read of a service in two blocks that share one web view. The first block builds a
 * DEFAULT_READ operation state and registers it. It then fetches every read request for the
 * account type without filtering and marks them unfinished. It either resolves the service at once
 * or reports and posts the requests. The second block fetches the service bundle again and calls
 * startDefaultRead with a NoOpRecommendationListener that wraps the same actions.
 */
package app.zalneto.manager

import app.deeplink.ActionType
import app.recommendation2.RecommendationActions
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.script.CancelToken
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import scripts.AccountReadExecutorQueue
import scripts.ServiceErrorReporter

suspend fun readScriptJob(
    webView: WebViewWrapper?,
    scriptManager: ZalneToManager,
    serviceType: ServiceType,
    serviceApp: ServiceApp?,
    recommendationActions: RecommendationActions,
    cancelToken: CancelToken,
    analyticSource: String,
    accountType: AccountType
) {
    // The web view chosen here, either the caller's or one tagged ActionType.READ, is used by both
    // blocks.
    val webViewWrapper = webView
        ?: scriptManager.webViewFactory.getWebViewWrapper(serviceType, serviceApp, ActionType.READ)
    // run only limits the scope of the locals, so the second block can declare the same names.
    run {
        val serviceJob = scriptManager.getOrCreateServiceBundle(serviceType, serviceApp)
        val scriptService = serviceJob.scriptService
        val token = cancelToken.token
        val operationState = scriptService.newOperationState(
            recommendationActions,
            AccountReadExecutorQueue.ReadType.DEFAULT_READ,
            analyticSource,
            true
        )
        scriptService.activeOperations.add(operationState)
        val requestEntities = scriptService.serviceManager.getServiceAudit(serviceType)
            ?.getAllReadServiceOperationRequests(operationState, accountType) ?: emptyList()

        // Unlike the archive read, no isOperationEnabled filter is applied; every request from the
        // audit is marked and posted.
        scriptService.markOperationsUnfinished(operationState, requestEntities)

        // A missing audit or an empty request list takes this branch, and no service URL is looked
        // up.
        if (requestEntities.isEmpty()) {
            operationState.onServiceResolved(serviceType)
        } else {
            val serviceUrl = scriptService.getServiceUrl(serviceType, scriptService.app)
            scriptService.reportActivitySettings(analyticSource, requestEntities)
            scriptService.postRequests(
                serviceType,
                serviceUrl,
                requestEntities,
                webViewWrapper,
                ServiceErrorReporter(serviceType, scriptService),
                token,
                operationState
            )
        }
    }

    // This block runs after the first block in both of its branches, with a fresh token read from
    // the same cancel token.
    run {
        val serviceJob = scriptManager.getOrCreateServiceBundle(serviceType, serviceApp)
        val scriptService = serviceJob.scriptService
        val token = cancelToken.token
        scriptService.startDefaultRead(
            serviceType,
            NoOpRecommendationListener(recommendationActions),
            webViewWrapper,
            token,
            analyticSource,
            accountType
        )
    }
}
