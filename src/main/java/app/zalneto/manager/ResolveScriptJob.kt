/*
 * Resolves one recommendation on a service through a web view, using the session service of the
 * manager's service bundle. A ResolveRecommendationListener is built from the caller's trigger,
 * analytic source and callbacks. It is passed into the resolve operation request for the given
 * recommendation type. The request is posted to the service's login URL with a
 * ServiceErrorNotifier and the cancel token.
 */
package app.zalneto.manager

import app.deeplink.ActionType
import app.recommendation2.RecommendationCallbacks
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.script.CancelToken
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import scripts.ResolveRecommendationListener
import scripts.ServiceErrorNotifier

internal suspend fun resolveScriptJob(
    webView: WebViewWrapper?,
    scriptManager: ZalneToManager,
    serviceType: ServiceType,
    serviceApp: ServiceApp?,
    recommendationType: RecommendationType,
    client: RecommendationCallbacks,
    resolveTrigger: ResolveTrigger,
    cancelToken: CancelToken,
    analyticSource: String
) {
    // The factory builds a web view tagged ActionType.RESOLVE only when webView is null.
    val webViewWrapper = webView ?: scriptManager.webViewFactory.getWebViewWrapper(
        serviceType,
        serviceApp,
        ActionType.RESOLVE
    )
    val serviceJob = scriptManager.getOrCreateServiceBundle(serviceType, serviceApp)
    val sessionService = serviceJob.sessionService
    val token = cancelToken.token
    val listener =
        ResolveRecommendationListener(sessionService, resolveTrigger, analyticSource, client)
    // The web view goes to the request builder as well as to postRequest. A missing audit or
    // request throws IllegalStateException.
    val request = sessionService.serviceManager4.getServiceAudit(serviceType)
        ?.getResolveServiceOperationRequest(listener, recommendationType, webViewWrapper)
        ?: throw IllegalStateException("Resolve request cannot be null.")
    // A null login URL also throws before postRequest is reached.
    val serviceUrl = sessionService.serviceManager4.getLoginUrl(serviceType, null)
        ?: throw IllegalStateException("Service url is null for serviceType: $serviceType")

    sessionService.postRequest(
        serviceType,
        serviceUrl,
        request,
        webViewWrapper,
        ServiceErrorNotifier(serviceType, sessionService),
        token
    )
}
