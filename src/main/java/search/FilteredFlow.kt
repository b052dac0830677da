/*
 * Presents an untyped flow as a flow of PermissionRequestReturnedEvent; collecting it collects the
 * upstream once through a private collector that checks each value's type.
 */
package search

import app.events2.PermissionRequestReturnedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the permission results of the upstream flow.
class FilteredFlow(private val upstream: Flow<Any>) : Flow<PermissionRequestReturnedEvent> {
    override suspend fun collect(collector: FlowCollector<PermissionRequestReturnedEvent>): Unit {
        upstream.collect(FilteringCollector(collector))
    }
    
    private class FilteringCollector(private val downstream: FlowCollector<PermissionRequestReturnedEvent>) : FlowCollector<Any> {
        /**
         * Other values are dropped; matching ones are forwarded in order, each suspending until
         * the downstream collector returns.
         */
        override suspend fun emit(value: Any): Unit {
            if (value is PermissionRequestReturnedEvent) {
                downstream.emit(value)
            }
        }
    }
}
