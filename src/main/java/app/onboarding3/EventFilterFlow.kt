/*
 * Filters an untyped flow down to state-update events by wrapping the downstream collector. Each
 * collect call collects the upstream once and passes every value through a private collector that
 * forwards matches and drops everything else.
 */
package app.onboarding3

import app.events2.AlleVexStateUpdatedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the AlleVexStateUpdatedEvent values of the upstream flow.
internal class EventFilterFlow(
    private val upstream: Flow<Any?>,
) : Flow<AlleVexStateUpdatedEvent> {
    override suspend fun collect(collector: FlowCollector<AlleVexStateUpdatedEvent>) {
        upstream.collect(FilteringCollector(collector))
    }

    private class FilteringCollector(
        private val downstream: FlowCollector<AlleVexStateUpdatedEvent>,
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Null and any other type fail this check and are dropped without being emitted.
            if (value is AlleVexStateUpdatedEvent) {
                downstream.emit(value)
            }
        }

    }
}
