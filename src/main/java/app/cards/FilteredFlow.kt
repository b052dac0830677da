/*
 * Wraps an event flow so that collectors receive only PermissionRequestReturnedEvent values. The
 * wrapping collector drops everything else as the upstream emits, without buffering.
 */
package app.cards

import app.events2.PermissionRequestReturnedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow(private val upstream: Flow<Any>) : Flow<Any> {
    class FilteredFlowCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            if (value is PermissionRequestReturnedEvent) {
                downstream.emit(value)
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<Any>) {
        // Each collect starts a new upstream collection.
        return upstream.collect(FilteredFlowCollector(collector))
    }
}
