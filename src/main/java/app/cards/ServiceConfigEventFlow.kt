/*
 * Filters an event flow to ServiceConfigEvent items only and emits each one unchanged. Other
 * values are skipped, and the source is re-collected for each collector.
 */
package app.cards

import app.events2.ServiceConfigEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ServiceConfigEventFlow(
    private val sourceFlow: Flow<Any>,
) : Flow<Any> by sourceFlow {
    override suspend fun collect(collector: FlowCollector<Any>) {
        sourceFlow.collect {
            if (it is ServiceConfigEvent) {
                collector.emit(it)
            }
        }
    }
}
