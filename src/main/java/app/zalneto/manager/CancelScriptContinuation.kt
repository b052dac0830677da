/*
 * Routes a cancel token to the service that ran its action: the token's action type picks one
 * service from the bundle for its service type and app, and that service's cancelRequest receives
 * the token.
 */
package app.zalneto.manager

import app.deeplink.ActionType
import com.dorlalin.core.entity.script.CancelToken
import com.dorlalin.core.service.ServiceApp

internal class CancelScriptContinuation(
    private val cancelToken: CancelToken,
    private val scriptManager: ZalneToManager,
    private val serviceApp: ServiceApp?,
) {
    suspend fun run() {
        val serviceType = cancelToken.serviceType
        val token = cancelToken.token
        // RESOLVE and LOGIN both cancel on baseService, and any action type not listed falls to
        // else and does nothing.
        when (cancelToken.serviceAction) {
            ActionType.READ, ActionType.AUTO_READ -> scriptManager.getOrCreateServiceBundle(serviceType, serviceApp)
                .scriptService
                .cancelRequest(token)
            ActionType.RESOLVE -> scriptManager.getOrCreateServiceBundle(serviceType, serviceApp)
                .baseService
                .cancelRequest(token)
            // Posting and following run as sessions; a login runs on the login script, where
            // RunLoginScriptJob posted it.
            ActionType.PUBLISH_POST, ActionType.FOLLOW -> scriptManager.getOrCreateServiceBundle(serviceType, serviceApp)
                .sessionService
                .cancelRequest(token)
            ActionType.LOGIN -> scriptManager.getOrCreateServiceBundle(serviceType, serviceApp)
                .baseService
                .cancelRequest(token)
            // Settings actions are the only ones cancelled on protectedScriptService.
            ActionType.SETTINGS -> scriptManager.getOrCreateServiceBundle(serviceType, serviceApp)
                .protectedScriptService
                .cancelRequest(token)
            else -> Unit
        }
    }
}
