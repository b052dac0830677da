/*
 * Bundles the service manager, analytics tracker and application coroutine scope as public fields
 * for the login listeners, on top of the queue base it feeds the repository, scope and manager;
 * coroutineScope is that same application scope.
 */
package scripts

import app.analytics2.AnalyticsTracker
import com.dorlalin.core.service.ServiceType
import app.zalneto.repository.ZalneToRepository
import kotlinx.coroutines.CoroutineScope
import app.di3.ServiceManager

class ServiceLoginScriptImpl internal constructor(
    serviceType: ServiceType,
    zalneToRepository: ZalneToRepository,
    val serviceManager: ServiceManager,
    val analyticsManager: AnalyticsTracker,
    applicationCoroutineScope: CoroutineScope
) : ServiceOperationExecutorQueue(zalneToRepository, applicationCoroutineScope, serviceManager) {
    val coroutineScope: CoroutineScope = applicationCoroutineScope
}
