/*
 * Wraps a flow and passes on only the items that are ServiceStateEvent instances, so a caller can
 * collect a mixed flow as a typed flow of service state events.
 */
package app.zalneto.manager

import app.events2.ServiceStateEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlow<T> internal constructor(
    private val upstream: Flow<T>
) : Flow<ServiceStateEvent> {

    override suspend fun collect(collector: FlowCollector<ServiceStateEvent>) {
        upstream.collect(
            FilteredFlowCollector(
                collector
            )
        )
    }

    private class FilteredFlowCollector(
        private val downstream: FlowCollector<ServiceStateEvent>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Any other value, null included, is dropped without emitting.
            if (value is ServiceStateEvent) {
                downstream.emit(value)
            }
        }
    }
}
