/*
 * Runs an alert-type read of a service's archive operations. It creates an operation state and
 * registers it as active, then asks the service audit for archive requests and filters them. If no
 * requests remain, the service is marked resolved at once; otherwise the requests are reported and
 * posted together with the state. The same operation state goes to the request builder, the
 * unfinished-marking step and postRequests, so it is created and registered before any of them.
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

suspend fun readArchiveScriptJob(
    webView: WebViewWrapper?,
    scriptManager: ZalneToManager,
    serviceType: ServiceType,
    serviceApp: ServiceApp?,
    recommendationActions: RecommendationActions,
    cancelToken: CancelToken,
    analyticSource: String,
    accountType: AccountType
) {
    val webViewWrapper = webView
        ?: scriptManager.webViewFactory.getWebViewWrapper(serviceType, serviceApp, ActionType.READ)
    val serviceJob = scriptManager.getOrCreateServiceBundle(serviceType, serviceApp)
    val scriptService = serviceJob.scriptService
    val token = cancelToken.token
    // ALERT_READ sets this state apart from the default read; the final true argument is the same
    // in both jobs.
    val operationState = scriptService.newOperationState(
        recommendationActions,
        AccountReadExecutorQueue.ReadType.ALERT_READ,
        analyticSource,
        true
    )
    scriptService.activeOperations.add(operationState)
    // A service with no audit gives an empty list, which leads to the immediate-resolve branch
    // below.
    val requestEntities = scriptService.serviceManager.getServiceAudit(serviceType)
        ?.getAllArchiveServiceOperationRequests(operationState) ?: emptyList()

    // A request is kept if its operation is enabled, if the service is IXROLIX, or if it reads a
    // 2FA setting. A null from isOperationEnabled counts as disabled.
    val requests = requestEntities.filter { serviceOperationRequest ->
        scriptService.serviceManager.isOperationEnabled(serviceOperationRequest.serviceOperation) == true
                || (serviceType == ServiceType.IXROLIX
                || scriptService.isRead2faSetting(serviceOperationRequest.serviceOperation))
    }

    // Only the filtered list is marked unfinished, and only that list is posted, so dropped
    // requests appear in neither step.
    scriptService.markOperationsUnfinished(operationState, requests)

    // For example, if every request is filtered out, no URL is looked up, no settings are
    // reported, and the state is just told the service resolved.
    if (requests.isEmpty()) {
        operationState.onServiceResolved(serviceType)
    } else {
        val serviceUrl = scriptService.getServiceUrl(serviceType, scriptService.app)
        scriptService.reportActivitySettings(analyticSource, requests)
        scriptService.postRequests(
            serviceType,
            serviceUrl,
            requests,
            webViewWrapper,
            ServiceErrorReporter(serviceType, scriptService),
            token,
            operationState
        )
    }
}
