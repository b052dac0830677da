/*
 * Filters an untyped event flow down to PermissionRequestReturnedEvent values. collect wraps the
 * downstream collector in PermissionEventCollector and collects upstream into it, which forwards
 * matching values and drops all others.
 */
package app.referral

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.events2.PermissionRequestReturnedEvent

class PermissionEventFlow(private val upstream: Flow<Any>) : Flow<PermissionRequestReturnedEvent> {

    override suspend fun collect(collector: FlowCollector<PermissionRequestReturnedEvent>) {
        val permissionEventCollector = PermissionEventCollector<Any>(collector)
        upstream.collect(permissionEventCollector)
    }

    class PermissionEventCollector<T>(
        private val collector: FlowCollector<PermissionRequestReturnedEvent>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (value is PermissionRequestReturnedEvent) {
                collector.emit(value)
            }
        }
    }
}
