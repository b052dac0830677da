/*
 * Wraps a SharedFlow as a plain Flow. Collecting it collects the upstream through
 * FilteredFlowCollector, which forwards a value downstream only when it passes the type check.
 */
package app.circle.viewmodel

import app.events2.PermissionRequestReturnedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

// Passes on only the PermissionRequestReturnedEvent values of the upstream flow
class FilteredFlow(private val upstream: SharedFlow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // A SharedFlow's collect never completes normally, so this collect ends only when its
        // coroutine is cancelled.
        upstream.collect(FilteredFlowCollector(collector))
    }
}

class FilteredFlowCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is PermissionRequestReturnedEvent) {
            downstream.emit(value)
        }
    }
}
