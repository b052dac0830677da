/*
 * Wraps an upstream flow so that its collectors receive only ServiceConfigEvent values, while
 * every other value, null included, is dropped.
 */
package scan

import app.events2.ServiceConfigEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SummaryFilterFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect starts a new upstream collection through a new filtering collector.
        upstream.collect(SummaryFilterCollector(collector))
    }

    private class SummaryFilterCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            if (value is ServiceConfigEvent) {
                downstream.emit(value)
            }
        }
    }
}
