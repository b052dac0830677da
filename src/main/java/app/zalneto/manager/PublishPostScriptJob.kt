/*
 * Publishes text content as a post on a service through a web view, using the session service of
 * the manager's service bundle. The content goes into a publish-post operation request, whose
 * listener passes results to the given callbacks. That request is posted to the service's login
 * URL with a ServiceErrorNotifier and the cancel token.
 */
package app.zalneto.manager

import app.deeplink.ActionType
import app.recommendation2.RecommendationCallbacks
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.script.CancelToken
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import scripts.ResolveRecommendationListener
import scripts.ServiceErrorNotifier

internal suspend fun publishPostScriptJob(
    webView: WebViewWrapper?,
    scriptManager: ZalneToManager,
    serviceType: ServiceType,
    serviceApp: ServiceApp?,
    content: String,
    client: RecommendationCallbacks,
    cancelToken: CancelToken
) {
    // A null webView makes the factory build a web view tagged ActionType.PUBLISH_POST; otherwise
    // the caller's web view is used.
    val webViewWrapper = webView ?: scriptManager.webViewFactory.getWebViewWrapper(
        serviceType,
        serviceApp,
        ActionType.PUBLISH_POST
    )
    val serviceJob = scriptManager.getOrCreateServiceBundle(serviceType, serviceApp)
    val sessionService = serviceJob.sessionService
    val token = cancelToken.token
    // The trigger is fixed to USER and the analytic source is null, unlike the resolve job, which
    // takes both from its caller.
    val listener =
        ResolveRecommendationListener(sessionService, ResolveTrigger.USER, null, client)
    val request = sessionService.serviceManager4.getServiceAudit(serviceType)
        ?.getPublishPostOperationRequest(serviceType, listener, content)
        ?: throw IllegalStateException("Publish Post request cannot be null.")
    // This is looked up after the request is built, but a null URL still throws before anything is
    // posted.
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
