/*
 * Wraps an upstream flow so that collectors receive only its AlleVexStateUpdatedEvent values,
 * checking each value as it is emitted.
 */
package app.onboarding2

import app.events2.AlleVexStateUpdatedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewStateFlow(
    val upstream: Flow<Any>
) : Flow<Any> {
    /**
     * Each collect call starts a new upstream collection through a new wrapping collector.
     */
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(ViewStateCollector(collector))
    }
    /**
     * The upstream emit waits on the downstream emit for each value that is passed on.
     */
    private class ViewStateCollector(private val collector: FlowCollector<Any>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Passes on only AlleVexStateUpdatedEvent values; every other upstream value is
            // silently dropped.
            if (value is AlleVexStateUpdatedEvent) {
                collector.emit(value)
            }
        }
    }
}
