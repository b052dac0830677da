/*
 * When a service state event reports its service as enabled, removes that service's web view
 * wrappers from the manager's web view factory; for data brokers the per-app wrappers go too.
 * Events with enabled false do nothing.
 */
package app.zalneto.manager

import app.events2.ServiceStateEvent
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.launch

internal class RegisterObserversCollector(
    private val scriptManager: ZalneToManager
) {
    suspend operator fun invoke(value: ServiceStateEvent) {
        if (value.enabled) {
            // The removal is launched on the application scope rather than awaited, so invoke
            // returns before the wrappers are removed and the work outlives the collecting
            // coroutine.
            scriptManager.applicationCoroutineScope.launch {
                val serviceType = value.serviceType
                if (serviceType != ServiceType.DATA_BROKERS) {
                    scriptManager.webViewFactory.removeWebViewWrappers(serviceType, null)
                } else {
                    // Data brokers also keep a web view per broker app
                    scriptManager.webViewFactory.removeWebViewWrappers(serviceType, null)
                    // DATA_BROKERS makes four removals in order: the null app, then BEEN_VERIFIED,
                    // SPOKEO and PEOPLE_FINDERS.
                    scriptManager.webViewFactory.removeWebViewWrappers(
                        serviceType,
                        ServiceApp.BEEN_VERIFIED
                    )
                    scriptManager.webViewFactory.removeWebViewWrappers(
                        serviceType,
                        ServiceApp.SPOKEO
                    )
                    scriptManager.webViewFactory.removeWebViewWrappers(
                        serviceType,
                        ServiceApp.PEOPLE_FINDERS
                    )
                }
            }
        }
    }
}
