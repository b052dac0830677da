/*
 * Extends the operation queue with the service manager and the analytics tracker, both kept as
 * public fields. Resolve listeners reach the manager and the tracker through this script.
 */
package scripts

import app.analytics2.AnalyticsTracker
import app.di3.ServiceManager
import app.zalneto.repository.ZalneToRepository
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.CoroutineScope

class ServiceReadScript(
    serviceType: ServiceType,
    zalneToRepository: ZalneToRepository,
    serviceManager: ServiceManager,
    analyticsManager: AnalyticsTracker,
    applicationCoroutineScope: CoroutineScope
) : ServiceOperationExecutorQueue(
    zalneToRepository,
    applicationCoroutineScope,
    serviceManager
) {
    val serviceManager4: ServiceManager
    @JvmField val analyticsManager: AnalyticsTracker

    init {
        this.serviceManager4 = serviceManager
        this.analyticsManager = analyticsManager
    }


    /**
     * Starting with a token only passes it to the base queue's cancelRequest.
     */
    fun startWithToken(token: String) {
        cancelRequest(token)
    }
}
