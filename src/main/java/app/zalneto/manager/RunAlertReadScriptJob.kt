/*
 * Runs an alert read for one service: it gets a web view, builds an operation state, filters the
 * audit's alert requests and either marks the service resolved or posts the requests, then starts
 * the default read. The operation state joins activeOperations before anything is posted, and
 * markOperationsUnfinished runs before the empty check. The default read runs in both cases on the
 * same web view and cancel token, but with a no-op listener, so its results do not reach the
 * client.
 */
package app.zalneto.manager

import app.deeplink.ActionType
import app.recommendation2.RecommendationActions
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.javascript.ServiceOperationRequest
import com.dorlalin.core.entity.script.CancelToken
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import scripts.AccountReadExecutorQueue
import scripts.ServiceErrorReporter

internal class RunAlertReadScriptJob(
    private val initialWebView: WebViewWrapper?,
    private val scriptManager: ZalneToManager,
    private val serviceType: ServiceType,
    private val serviceApp: ServiceApp?,
    private val client: RecommendationActions,
    private val cancelToken: CancelToken,
    private val analyticSource: String,
    private val accountType: AccountType
) {
    suspend fun run() {
        // A web view passed in is reused; otherwise the factory supplies one for AUTO_READ, and
        // that one instance serves both the alert requests and the default read.
        val alertWebView = initialWebView ?: scriptManager.webViewFactory.getWebViewWrapper(
            serviceType,
            serviceApp,
            ActionType.AUTO_READ
        )
        val scriptService = scriptManager.getOrCreateServiceBundle(serviceType, serviceApp).scriptService
        val token = cancelToken.token
        val operationState = scriptService.newOperationState(
            client,
            AccountReadExecutorQueue.ReadType.ALERT_READ,
            analyticSource,
            true
        )

        scriptService.activeOperations.add(operationState)

        val requests = mutableListOf<ServiceOperationRequest>()
        val auditService = scriptService.serviceManager.getServiceAudit(serviceType)
        // A service type with no audit gives an empty list, which leads straight to
        // onServiceResolved with nothing posted.
        val alertRequests = auditService?.getAllAlertServiceOperationRequests(operationState, accountType)
            ?: emptyList()

        for (request in alertRequests) {
            val operation = request.serviceOperation
            // A request is kept if its operation is enabled (null counts as not enabled), if the
            // service is IXROLIX, or if it reads a 2FA setting.
            if (scriptService.serviceManager.isOperationEnabled(operation) == true ||
                serviceType == ServiceType.IXROLIX ||
                scriptService.isRead2faSetting(operation)
            ) {
                requests.add(request)
            }
        }

        scriptService.markOperationsUnfinished(operationState, requests)
        // Example: for a service other than IXROLIX, three alert requests with one enabled, one
        // disabled and one a 2FA read leave two to post; if none pass, the service is resolved at
        // once.
        if (requests.isEmpty()) {
            operationState.onServiceResolved(serviceType)
        } else {
            val serviceUrl = scriptService.getServiceUrl(serviceType, scriptService.app)
            scriptService.reportActivitySettings(analyticSource, requests)
            scriptService.postRequests(
                serviceType,
                serviceUrl,
                requests,
                alertWebView,
                ServiceErrorReporter(serviceType, scriptService),
                token,
                operationState
            )
        }

        scriptManager
            .getOrCreateServiceBundle(serviceType, serviceApp)
            .scriptService
            .startDefaultRead(
                serviceType,
                NoOpRecommendationListener(client),
                alertWebView,
                cancelToken.token,
                analyticSource,
                accountType
            )
    }
}
